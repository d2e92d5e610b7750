/*
 * Full-screen subtitle settings page backed by the view model's preferences. The three subtitle
 * preference flows are collected as Compose state, so each row recomposes when its value changes.
 * Each state goes with a row index to SubtitleSettingsContent, and the lambda that call returns is
 * invoked on the lazy item scope. The system back gesture goes to onBack while the page is shown.
 */
package app.settings.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * The subtitle settings page (Settings → Playback → Subtitle settings): font size, text colour and
 * background colour, one list item each, as the first commit's list builder (UiActionLambda) adds
 * them. Back calls [onBack].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SubtitleSettingsScreen(onBack: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    BackHandler(onBack = onBack)
    val prefs = viewModel.appPreferences
    // The unchecked cast to State<Number> lets all three rows share SubtitleSettingsContent's
    // parameter type.
    val size = prefs.subtitleSize.collectAsState() as State<Number>
    val color = prefs.subtitleColor.collectAsState() as State<Number>
    val background = prefs.subtitleBgColor.collectAsState() as State<Number>
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        LazyColumn(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(24.dp)) {
            item { Text("Subtitle settings", style = MaterialTheme.typography.headlineSmall) }
            // Indexes 0, 1 and 2 select the size, text colour and background rows. Each index must
            // match the state passed with it.
            item { SubtitleSettingsContent(viewModel, size, 0)(this) }
            item { SubtitleSettingsContent(viewModel, color, 1)(this) }
            item { SubtitleSettingsContent(viewModel, background, 2)(this) }
        }
    }
}
