/*
 * Draws the start menu and runs two effects. The first sends the user to settings whenever the
 * playlist flag is false. The second tries once to resume the last channel. The buttons only call
 * the passed callbacks, so where each one leads is up to the caller.
 */
package menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivetor.streamla.ui.screen.start.StartViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import theme.AppColors as ThemeColors

/**
 * The start destination: Live TV or Flix, then search, settings and profiles. Without a playlist
 * it routes to settings, where one is added. [onPlayChannel] plays a Channel: on launch, the channel
 * last watched when Settings → Playback resumes it (StartViewModel.startupState).
 */
@Composable
fun MenuScreenContent(
    onPlayChannel: (Any?) -> Any?,
    onLiveTv: () -> Any?,
    onSearch: () -> Any?,
    onSettings: () -> Any?,
    onFlix: () -> Any?,
    onProfiles: () -> Any?,
    viewModel: StartViewModel = hiltViewModel(),
) {
    // collectAsState without an initial value reads viewModel.playlists' current value directly,
    // and it is used here as a Boolean.
    val hasPlaylist by viewModel.playlists.collectAsState()
    // Keyed on hasPlaylist, so the effect restarts each time the flag changes. A false value,
    // including the first one, calls onSettings. A true value does nothing.
    LaunchedEffect(hasPlaylist) {
        if (!hasPlaylist) onSettings()
    }
    // Once a launch: the first start state decides; coming back here later doesn't resume again.
    val resumeChecked = rememberSaveable { mutableStateOf(false) }
    // Keyed on the view model, so the effect runs once per instance. resumeChecked, restored by
    // rememberSaveable, stops it from resuming again after the screen is recreated.
    LaunchedEffect(viewModel) {
        if (resumeChecked.value) return@LaunchedEffect
        // Suspends until startupState emits its first non-null value. Any later start state is
        // ignored.
        val lastChannelId = viewModel.startupState.filterNotNull().first().lastChannelId
        // Set before the channel lookup, so a lookup that finds nothing still counts as checked.
        resumeChecked.value = true
        // A null id or a null lookup result skips playback. A found channel goes straight to
        // onPlayChannel.
        lastChannelId?.let { viewModel.findChannel(it) }?.let { onPlayChannel(it) }
    }
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("StreamLa", style = MaterialTheme.typography.headlineMedium, color = ThemeColors.textPrimary)
            // The two main choices get fixed 280 dp buttons. Search, Settings and Profiles are
            // text buttons at their natural width.
            Button({ onLiveTv() }, Modifier.width(280.dp)) { Text("Live TV") }
            Button({ onFlix() }, Modifier.width(280.dp)) { Text("Flix") }
            TextButton({ onSearch() }) { Text("Search") }
            TextButton({ onSettings() }) { Text("Settings") }
            TextButton({ onProfiles() }) { Text("Profiles") }
        }
    }
}
