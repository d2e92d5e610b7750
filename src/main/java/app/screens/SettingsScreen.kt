/*
 * Reads flixProfileChosen from the profiles view model's preferences and shows three buttons in
 * ScreenFrame; Live TV and Search go straight to their callbacks.
 */
package app.screens

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel

/**
 * Where to go from settings: Flix ([onOpenFlix] gets true while no Flix profile is chosen, so the
 * profile choice comes first), Live TV, search; Back calls [onBack].
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onOpenFlix: (Boolean) -> Any?,
    onLiveTv: () -> Unit,
    onSearch: () -> Unit,
    viewModel: ProfilesViewModel = hiltViewModel(),
) {
    val profileChosen by viewModel.appPreferences.flixProfileChosen.collectAsState()
    ScreenFrame("Settings", onBack) {
        // Sends the negation: with no Flix profile chosen yet it calls onOpenFlix(true); the
        // callback's result is dropped.
        Button({ onOpenFlix(!profileChosen) }) { Text("Flix") }
        TextButton(onLiveTv) { Text("Live TV") }
        TextButton(onSearch) { Text("Search") }
    }
}
