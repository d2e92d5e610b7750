/*
 * Renders one of seven groups of settings rows, chosen by index, from two untyped states whose
 * meaning depends on the group. Each branch casts the states to the types it needs, builds switch
 * rows or chip rows, and sends changes to a SettingChangeHandler made from the view model and a
 * per-setting number. Handlers are remembered per view model, so recomposition reuses the same
 * instance. Recording is the exception: it collects its own preferences flow and writes straight
 * back to the preferences.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.country.CountryUtils
import theme.AppColors as ThemeColors
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * The caller must pair each index with states of matching types; a mismatch throws at the cast
 * when that branch composes.
 */
class SettingsRowsContent(
    val viewModel: SettingsViewModel,
    val firstState: State<*>,
    val secondState: State<*>,
    val index: Int,
) : @Composable () -> Unit {

    // index selects which group of settings rows is shown
    @Composable
    override fun invoke() {
        when (index) {
            0 -> {
                // Here firstState holds the folder list and secondState the selected folder or
                // null; an empty list shows a hint instead of chips.
                if ((firstState.value as List<*>).isEmpty()) {
                    Text(
                        "Add a playlist to choose a startup folder.",
                        color = ThemeColors.textMuted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                } else {
                    val noPreference: List<Pair<String?, String>> = listOf(Pair(null, "No preference"))
                    // Each folder becomes a pair of its raw value and its CountryUtils display
                    // text, with the null "No preference" option appended last.
                    val options: List<Pair<String?, String>> =
                        (firstState.value as List<String>).map { folder -> Pair(folder, CountryUtils.displayName(folder)) } +
                            noPreference
                    // The selection is read as a nullable String, which lines up with the null key
                    // of the "No preference" option.
                    ChipRow(
                        options = options,
                        selected = secondState.value as String?,
                        onSelect = remember(viewModel) { SettingChangeHandler(viewModel, 16) },
                    )
                }
            }
            1 -> {
                // Both switches read Boolean states and get separate handler numbers, so Movies
                // and Series are routed apart.
                SettingsSwitchRow(
                    label = "Show the Hidden folder in Movies",
                    checked = firstState.value as Boolean,
                    onCheckedChange = remember(viewModel) { SettingChangeHandler(viewModel, 17) },
                )
                SettingsSwitchRow(
                    label = "Show the Hidden folder in Series",
                    checked = secondState.value as Boolean,
                    onCheckedChange = remember(viewModel) { SettingChangeHandler(viewModel, 18) },
                )
            }
            2 -> {
                SettingsSwitchRow(
                    label = "Resume last channel on launch",
                    description = "Open the channel you were last watching when NovaView starts.",
                    checked = firstState.value as Boolean,
                    onCheckedChange = remember(viewModel) { SettingChangeHandler(viewModel, 23) },
                )
                SettingsSwitchRow(
                    label = "Auto-play next episode",
                    description = "When a series episode ends, count down 15 seconds and start the next one. Cancel stops it for that episode.",
                    checked = secondState.value as Boolean,
                    onCheckedChange = remember(viewModel) { SettingChangeHandler(viewModel, 24) },
                )
                // The player's Record button shows while this is on (PlayerViewModel.recordingsEnabled).
                val recordings = viewModel.appPreferences.recordingsEnabled.collectAsState()
                // This state is collected here from appPreferences rather than passed in, and the
                // remembered lambda writes the new value straight to appPreferences without a
                // SettingChangeHandler.
                SettingsSwitchRow(
                    label = "Record live TV",
                    description = "Adds Record to the player's controls; recordings are kept on this device.",
                    checked = recordings.value as Boolean,
                    onCheckedChange = remember(viewModel) { { on: Boolean -> viewModel.appPreferences.setRecordingsEnabled(on) } },
                )
                // Shown whether or not recording is switched on.
                com.brivetor.streamla.ui.screen.recordings.RecordingsLink()
            }
            3 -> {
                // Example: a firstState of 10 gives "Shows after 10 quiet minutes..."; toInt drops
                // any fraction, so 7.9 shows as 7.
                val description = "Shows after ${(firstState.value as Number).toInt()} quiet minutes when paused, or sooner if the stream freezes."
                SettingsSwitchRow(
                    label = "Screensaver",
                    description = description,
                    checked = secondState.value as Boolean,
                    onCheckedChange = remember(viewModel) { SettingChangeHandler(viewModel, 25) },
                )
                // The minute chips appear only while the screensaver switch is on; turning it off
                // hides them without touching the stored minutes.
                if (secondState.value as Boolean) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // Only these four minute values are offered, but the description above shows
                    // whatever value is stored, even one outside this list.
                    val options: List<Pair<Int, String>> = listOf(
                        Pair(5, "5 min"),
                        Pair(10, "10 min"),
                        Pair(15, "15 min"),
                        Pair(30, "30 min"),
                    )
                    ChipRow(
                        options = options,
                        selected = (firstState.value as Number).toInt(),
                        onSelect = remember(viewModel) { SettingChangeHandler(viewModel, 26) },
                    )
                }
            }
            4 -> {
                // Keys are minutes, matching the labels (60 is "1h", 1440 is "24h"), and 0 stands
                // for manual refresh.
                val options: List<Pair<Int, String>> = listOf(
                    Pair(0, "Manual"),
                    Pair(15, "15m"),
                    Pair(30, "30m"),
                    Pair(60, "1h"),
                    Pair(120, "2h"),
                    Pair(240, "4h"),
                    Pair(360, "6h"),
                    Pair(720, "12h"),
                    Pair(1440, "24h"),
                )
                ChipRow(
                    options = options,
                    selected = (firstState.value as Number).toInt(),
                    onSelect = remember(viewModel) { SettingChangeHandler(viewModel, 29) },
                )
                // In this group secondState is read as epoch milliseconds of the last refresh.
                LastRefreshLabel(epochMillis = (secondState.value as Number).toLong())
            }
            5 -> {
                // Same layout as index 4 but with coarser steps, from 60 minutes up to 2880 (48h),
                // and its own handler number.
                val options: List<Pair<Int, String>> = listOf(
                    Pair(0, "Manual"),
                    Pair(60, "1h"),
                    Pair(120, "2h"),
                    Pair(240, "4h"),
                    Pair(360, "6h"),
                    Pair(720, "12h"),
                    Pair(1440, "24h"),
                    Pair(2880, "48h"),
                )
                ChipRow(
                    options = options,
                    selected = (firstState.value as Number).toInt(),
                    onSelect = remember(viewModel) { SettingChangeHandler(viewModel, 1) },
                )
                LastRefreshLabel(epochMillis = (secondState.value as Number).toLong())
            }
            else -> {
                // Any index outside 0 to 5 lands here, negatives included.
                SettingsSwitchRow(
                    label = "Hide Home",
                    description = "Leave Home out of the folder sidebar, so Live TV opens on your folders.",
                    checked = firstState.value as Boolean,
                    onCheckedChange = remember(viewModel) { SettingChangeHandler(viewModel, 2) },
                )
                SettingsSwitchRow(
                    label = "Show the Hidden folder",
                    description = "List hidden folders at the bottom of the sidebar, so they can be brought back.",
                    checked = secondState.value as Boolean,
                    onCheckedChange = remember(viewModel) { SettingChangeHandler(viewModel, 3) },
                )
            }
        }
    }
}
