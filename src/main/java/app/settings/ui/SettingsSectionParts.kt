/*
 * Composable rows of the settings screen that read and write the view model's app preferences.
 * Each chip row is given the current choice, read from a State and cast to a nullable String. When
 * a chip is picked, the row writes the SharedPreferences entry and then updates the matching
 * state, so the selection shows at once. The About block reads the app label and version from the
 * package manager.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import theme.AppColors

/** The layout each section opens with: one row of view choices each for Live TV, Movies and Series. */
@Composable
fun DefaultViewSection(
    viewModel: SettingsViewModel,
    viewModes: List<Pair<String, String>>,
    liveMode: State<*>,
    moviesMode: State<*>,
    seriesMode: State<*>,
) {
    val prefs = viewModel.appPreferences
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Live TV", color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
        // Live TV writes its preference key and its state directly, while Movies and Series go
        // through setters. Both writes are needed so the stored value and the selected chip agree.
        ChipRow(viewModes, liveMode.value as String?) { mode: String? ->
            prefs.prefs.edit().putString("live_tv_view_mode", mode).apply()
            prefs.liveTvViewModeState.value = mode
        }
        Text("Movies", color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
        ChipRow(viewModes, moviesMode.value as String?) { mode: String? -> prefs.setFlixMoviesViewMode(mode) }
        Text("Series", color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
        ChipRow(viewModes, seriesMode.value as String?) { mode: String? -> prefs.setFlixSeriesViewMode(mode) }
    }
}

/** The player "Open in external player" hands streams to: the system chooser or one app. */
@Composable
fun ExternalPlayerSection(players: List<Pair<String?, String>>, viewModel: SettingsViewModel, selectedPackage: State<*>) {
    val prefs = viewModel.appPreferences
    ChipRow(players, selectedPackage.value as String?) { pkg: String? ->
        val label = players.firstOrNull { it.first == pkg }?.second ?: "System Chooser"
        prefs.prefs.edit().putString("external_player_package", pkg).putString("external_player_label", label).apply()
        prefs.externalPlayerPackageState.value = pkg
        prefs.externalPlayerLabelState.value = label
    }
}

/** The installed app's name and version. */
@Composable
fun AboutContent() {
    val context = LocalContext.current
    // Flags 0 asks for no extra package details. When versionName is null, an empty string is
    // shown.
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    LabeledValue(context.applicationInfo.loadLabel(context.packageManager).toString(), info.versionName ?: "")
}

/** The subtitle sizes to pick from, 8 to 48 points. */
@Composable
fun SubtitleOptionChips(size: Int, onSelect: (Int) -> Unit) {
    // 8..48 step 8 gives 8, 16, 24, 32, 40 and 48, and each value's own text is its chip label.
    ChipRow((8..48 step 8).map { it to it.toString() }, size, onSelect)
}
