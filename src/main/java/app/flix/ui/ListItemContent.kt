/*
 * Holds five item renderers for lazy lists and grids: channels, labeled options, multiview slots,
 * categories and EPG programs. Each class captures its data and callbacks at construction. Its
 * invoke reads the entry at the given index, derives display flags from it, and hands remembered
 * click lambdas to a row composable. The option and program rows share a focusedKey owned by the
 * caller. Clicking a row sets the key to that row's key and losing focus clears it to null, so a
 * single key at a time marks a row as focused.
 */
package app.flix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brivetor.streamla.domain.model.Category
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel
import app.player.ViewSlot as MultiviewSlotState
import theme.AppColors

/**
 * Renders a channel row: logo (or two-letter initials), name, group title and channel number.
 */
internal class ListItemContent(
    private val items: List<Channel>,
    private val selectedChannelId: String,
    private val focusRequester: FocusRequester,
    private val onChannelClick: (Channel) -> Unit,
) {
    /**
     * Called once per row index. The index must lie within items, or the lookup throws.
     */
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val channel = items[index]
        // A per-row focus flag, written by onFocusChanged and read to draw the border. A remember
        // with no keys keeps it for as long as the row stays in composition.
        val hasFocus = remember { mutableStateOf(false) }

        // Only the currently selected channel receives the focus requester
        val modifier = Modifier
            .fillMaxWidth()
            .then(
                if (channel.id == selectedChannelId)
                    Modifier.focusRequester(focusRequester)
                else Modifier
            )
        val onClick = remember(onChannelClick, channel) { { onChannelClick(channel) } }
        val onFocusChanged = remember { { focused: Boolean -> hasFocus.value = focused } }

        Row(
            modifier = modifier
                .focusClickable(onClick = onClick, onFocusChanged = onFocusChanged)
                .focusBorder(hasFocus.value, RoundedCornerShape(8.dp))
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Logo
            if (channel.logoUrl != null) {
                AsyncImage(
                    model = channel.logoUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.surface),
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.surface),
                    contentAlignment = Alignment.Center,
                ) {
                    // The fallback initials are the first two characters upper-cased, so "news"
                    // gives "NE". A one-letter name gives just that letter.
                    Text(
                        text = channel.name.take(2).uppercase(),
                        color = AppColors.secondaryText,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }

            Spacer(modifier = Modifier.width(14.dp))

            // weight(1f) lets the text column take the width left after the logo, the spacer and
            // the number, so a long name ellipsizes instead of pushing the number out.
            Column(modifier = Modifier.weight(1f)) {
                // Name
                Text(
                    text = channel.name,
                    color = AppColors.primaryText,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge,
                )

                // Group/category
                Text(
                    text = channel.groupTitle,
                    color = AppColors.mutedText,
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            // Channel number
            channel.channelNumber?.let {
                // Shown only when channelNumber is non-null; otherwise nothing is drawn after the
                // text column.
                Text(
                    text = it.toString(),
                    color = AppColors.mutedText,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}

/**
 * Renders a selectable option; its label comes from the lookup map, falling back to the key itself.
 */
internal class ListItemContent2(
    private val items: List<String>,
    private val labels: Map<String, String>,
    private val onSelect: (String) -> Unit,
    private val focusedKey: MutableState<String?>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val key = items[index]
        // The label falls back to the raw key when labels has no entry, so a key "en" with no
        // mapping shows "en".
        val label = labels[key] ?: key
        // onSelect receives items[index], which is the same value as key. focusedKey is set first,
        // so the row is already marked focused when the selection callback runs.
        val onClick = remember(items, index, onSelect, key) {
            {
                focusedKey.value = key
                onSelect(items[index])
            }
        }
        // Because focusedKey is shared across rows, only the row whose key matches is drawn as
        // focused.
        val isFocused = focusedKey.value == key
        val onFocusLost = remember { { focusedKey.value = null } }

        OptionRow(label, onClick, isFocused, onFocusLost)
    }
}

/**
 * Renders one multiview slot in a 16:9 grid cell.
 */
internal class ListItemContent3(
    private val items: List<MultiviewSlotState>,
    private val viewModel: MultiviewViewModel,
    private val slotLabels: State<Map<Int, String>>,
    private val selectedSlot: State<Int>,
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope, index: Int) {
        val slot = items[index]
        // The label may be null when slotLabels has no entry for this slot's index.
        val label = slotLabels.value[slot.index]
        // Selection compares the slot's own index with the shared selected slot, not the slot's
        // position in the list.
        val isSelected = slot.index == selectedSlot.value

        // Each action is remembered per view model and slot, so these lambdas are rebuilt only
        // when one of those changes.
        val onSlotClick = remember(viewModel, slot) { { viewModel.focusSlot(slot) } }
        val onMuteClick = remember(viewModel, slot) { { viewModel.toggleMute(slot) } }
        val onRemoveClick = remember(viewModel, slot) { { viewModel.removeSlot(slot) } }
        val onReplaceClick = remember(viewModel, slot) { { viewModel.replaceSlot(slot) } }

        ComposeUtils.MultiviewSlot(
            slot,
            label,
            isSelected,
            onSlotClick,
            onMuteClick,
            onRemoveClick,
            onReplaceClick,
            Modifier.aspectRatio(16f / 9f),
        )
    }
}

/**
 * Renders a category row with its visibility toggle.
 */
internal class ListItemContent4(
    private val items: List<Category>,
    private val selectedCategory: String,
    private val hiddenCategories: Set<String>,
    private val onVisibilityChange: (Category, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val category = items[index]
        // Visibility goes by category name: a category is visible unless its name is in
        // hiddenCategories.
        val isVisible = category.name !in hiddenCategories
        // The toggle only forwards the new visibility together with its category. hiddenCategories
        // is not changed here.
        val onToggle = remember(onVisibilityChange, category) {
            { visible: Boolean -> onVisibilityChange(category, visible) }
        }

        ComposeUtils.CategoryRow(category, selectedCategory, isVisible, onToggle)
    }
}

/**
 * Renders an EPG program row; it is clickable only when its channel is known.
 */
internal class ListItemContent5(
    private val focusedKey: MutableState<String?>,
    private val programs: State<List<EpgProgram>>,
    private val channelsById: State<Map<String, Channel>>,
    private val onPlay: (Channel) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // Reads the current list at each recomposition, so the index must still be in range of
        // programs.value.
        val program = programs.value[index]
        val channel = channelsById.value[program.channelId]
        // The key is built from the channel and the start time. Channel "c7" at startTime 1200
        // gives "p:c7:1200", so two programs on one channel differ by their start.
        val programKey = "p:${program.channelId}:${program.startTime}"

        // A program whose channel is missing from channelsById gets a null click handler, which
        // leaves the row unclickable. The channel name passed below is null in that case too.
        val onClick = if (channel == null) null else remember(focusedKey, programKey, onPlay, channel) {
            {
                focusedKey.value = programKey
                onPlay(channel)
            }
        }
        val isFocused = focusedKey.value == programKey
        // Clearing the key to null on focus loss means no program row is marked focused until one
        // is clicked again.
        val onFocusLost = remember(focusedKey) { { focusedKey.value = null } }

        ComposeUtils.ProgramRow(
            program.title,
            program.description,
            program.startTime,
            channel?.name,
            onClick,
            Modifier.focusSelection(onFocusLost, isFocused),
        )
    }
}
