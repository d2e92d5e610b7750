/*
 * Thin Kotlin wrappers: each reads the current composer and passes it with zero flags to the
 * matching function in SettingsScreenKt, which draws the row. UpdateBanner forwards to
 * UpdateStatus, and LastRefreshLabel reaches the function whose redraw LastRefreshRestart repeats.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.update.UpdateState

/*
 * The settings rows that SettingsScreenKt draws, as Kotlin composables for the Kotlin parts of
 * the screen. Each hands its arguments to the row in SettingsScreenKt with the current composer.
 */

/** A bold title, an optional subtitle, then the caller's content. */
@Composable
fun SettingsItemRow(title: String, subtitle: String?, content: @Composable () -> Unit) {
    // The Java row takes its content as a function of a composer and an int, so the composable
    // lambda is handed over in that shape; the cast is unchecked.
    @Suppress("UNCHECKED_CAST")
    SettingsScreenKt.SettingsItemRow(title, subtitle, content as (Composer, Int) -> Unit, currentComposer, 0, 0)
}

/** A switch row; clicking anywhere on it calls onCheckedChange with the flipped value. */
@Composable
fun SettingsSwitchRow(label: String, description: String? = null, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The two trailing zeros are the changed and default flags; with the default mask at 0, the
    // row uses the description passed here, which is null when the caller gives none.
    SettingsScreenKt.SettingsSwitchRow(label, description, checked, onCheckedChange, currentComposer, 0, 0)
}

/** One chip per (value, label) pair; the chip whose value equals selected is highlighted. */
@Composable
fun <T> ChipRow(options: List<Pair<T, String>>, selected: T, onSelect: (T) -> Unit) {
    SettingsScreenKt.ChipRow(options, selected, onSelect, currentComposer, 0)
}

/** How long ago epochMillis was. */
@Composable
fun LastRefreshLabel(epochMillis: Long) {
    SettingsScreenKt.LastRefreshLabel(epochMillis, currentComposer, 0)
}

/** What each remote control button does, by screen. */
@Composable
fun RemoteControlHelp() {
    SettingsScreenKt.RemoteControlHelp(currentComposer, 0)
}

/** The section list down the side of the screen, the selected section highlighted. */
@Composable
fun OptionChips(selected: SettingsSection, onSelect: (SettingsSection) -> Unit, modifier: Modifier) {
    SettingsScreenKt.OptionChips(selected, onSelect, modifier, currentComposer, 0, 0)
}

/** Moves the guide earlier or later, in minutes. */
@Composable
fun TimeShiftControls(offsetMinutes: Int, onOffsetChange: (Int) -> Unit) {
    SettingsScreenKt.TimeShiftControls(offsetMinutes, onOffsetChange, currentComposer, 0)
}

/** A label and its value on one line. */
@Composable
fun LabeledValue(label: String, value: String) {
    SettingsScreenKt.LabeledValue(label, value, currentComposer, 0)
}

/** The app update row: what the update check found, with the button that fits it. */
@Composable
fun UpdateBanner(info: UpdateState, onCheck: () -> Unit, onInstall: (Any?) -> Unit, onDismiss: () -> Unit) {
    // onInstall takes Any?, so whatever UpdateStatus passes on install reaches the caller untyped.
    SettingsScreenKt.UpdateStatus(info, onCheck, onInstall, onDismiss, currentComposer, 0)
}
