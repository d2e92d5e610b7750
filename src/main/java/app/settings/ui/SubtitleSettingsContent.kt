/*
 * Renders one of three subtitle settings sections inside a lazy list item, chosen by variant: 0 is
 * a font size stepper, 1 is a grid of text color chips, and any other value is a grid of
 * background color chips. A single State<Number> serves whichever setting is shown: it is read as
 * a size through toInt or as an ARGB value through toLong, so the caller must pass the state that
 * matches the variant. Clicks are handed to SubtitleSizeAction and ColorSelectAction, whose
 * variant numbers line up with the section shown. The sections only read settingState and never
 * write it.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import controls.SettingsIconButton
import theme.AppColors.AccentColor
import theme.AppColors.ChipLabelColor
import theme.AppColors.SectionTitleColor
import ui.focusHighlight

class SubtitleSettingsContent(
    private val viewModel: SettingsViewModel,
    private val settingState: State<Number>,
    private val variant: Int
) : @Composable (LazyItemScope) -> Unit {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun renderSettingsSection(scope: LazyItemScope) {
        when (variant) {
            0 -> {
                Text(
                    text = "Font Size",
                    color = SectionTitleColor,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The minus button is enabled only while the size is above 8, and the plus
                    // button only while it is below 48. Because toInt truncates, a stored 8.9
                    // counts as 8 and disables minus, while at 47 both buttons work. Remembering
                    // with the viewModel and settingState keys rebuilds the action only when one
                    // of those changes, not on every size change.
                    SettingsIconButton(
                        icon = Icons.Filled.Remove,
                        contentDescription = "Smaller subtitles",
                        onClick = remember(viewModel, settingState) { SubtitleSizeAction(viewModel, settingState, 0) },
                        enabled = settingState.value.toInt() > 8,
                    )
                    // Shows the same truncated integer that the enable checks use, so the number
                    // and the button states agree.
                    Text(
                        text = settingState.value.toInt().toString(),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.headlineMedium,
                    )
                    SettingsIconButton(
                        icon = Icons.Filled.Add,
                        contentDescription = "Larger subtitles",
                        onClick = remember(viewModel, settingState) { SubtitleSizeAction(viewModel, settingState, 1) },
                        modifier = Modifier.focusHighlight(SettingsFocusTargets.LargerSubtitles, true),
                        enabled = settingState.value.toInt() < 48,
                    )
                }
            }
            1 -> {
                Text(
                    text = "Text Color",
                    color = SectionTitleColor,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // ARGB color values paired with their display names
                val colors = listOf(
                    Pair(0xFFFFFFFF, "White"),
                    Pair(0xFFFFFF00, "Yellow"),
                    Pair(0xFF00FF00, "Green"),
                    Pair(0xFF00FFFF, "Cyan"),
                    Pair(0xFFFF0000, "Red"),
                    Pair(0xFF0000FF, "Blue"),
                    Pair(0xFFFF00FF, "Magenta"),
                    Pair(0xFFFFA500, "Orange"),
                )
                // chunked(4) splits the eight text colors into two rows of four; a ninth color
                // would start a third row holding a single chip.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    colors.chunked(4).forEach { rowItems ->
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            rowItems.forEach { item ->
                                val color = item.first
                                val label = item.second
                                // A chip is selected only when the state's Long equals its ARGB
                                // value exactly, so a stored value matching no entry leaves every
                                // chip unselected. The click action is remembered per color, and
                                // variant 0 sends the pick to the text color setting.
                                FilterChip(
                                    selected = settingState.value.toLong() == color,
                                    onClick = remember(viewModel, color) { ColorSelectAction(viewModel, color, 0) },
                                    label = { ColoredLabelLambda(0, color, label)() },
                                    colors = FilterChipDefaults.filterChipColors(
                                        labelColor = ChipLabelColor,
                                        selectedContainerColor = AccentColor,
                                        selectedLabelColor = ChipLabelColor,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // This branch is reached for every variant other than 0 and 1, not just 2.
                Text(
                    text = "Background Color",
                    color = SectionTitleColor,
                    style = MaterialTheme.typography.titleMedium,
                )
                // In the list below, the L suffix on the first entry keeps it a Long like the
                // rest, which exceed Int range and are already Long. Without it, that entry would
                // be a boxed Int and would never equal the Long from toLong().
                Spacer(modifier = Modifier.height(8.dp))
                // ARGB color values paired with their display names
                val bgColors = listOf(
                    Pair(0x00000000L, "Transparent"),
                    Pair(0x80000000, "Black semi-transparent"),
                    Pair(0xFF000000, "Black solid"),
                    Pair(0x80FFFFFF, "White semi-transparent"),
                    Pair(0xFF001133, "Dark blue"),
                    Pair(0xFF330000, "Dark red"),
                )
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // chunked(3) lays the six background options out as two rows of three.
                    bgColors.chunked(3).forEach { rowItems ->
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            rowItems.forEach { item ->
                                val color = item.first
                                val label = item.second
                                // This uses the same exact-match selection rule as the text chips,
                                // but variant 1 sends the pick and the label to the background
                                // color setting.
                                FilterChip(
                                    selected = settingState.value.toLong() == color,
                                    onClick = remember(viewModel, color) { ColorSelectAction(viewModel, color, 1) },
                                    label = { ColoredLabelLambda(1, color, label)() },
                                    colors = FilterChipDefaults.filterChipColors(
                                        labelColor = ChipLabelColor,
                                        selectedContainerColor = AccentColor,
                                        selectedLabelColor = ChipLabelColor,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Compose calls this with the item's LazyItemScope, and all the work happens in
     * renderSettingsSection, which picks the section from variant.
     */
    @Composable
    override fun invoke(p1: LazyItemScope) {
        renderSettingsSection(p1)
    }
}
