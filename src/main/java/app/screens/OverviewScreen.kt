/*
 * Collects the view model's recentlyWatched list and shows it with ChannelRows in ScreenFrame.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivetor.streamla.ui.screen.home.HomeViewModel

/** The live TV overview: the live channels this profile has watched (HomeViewModel.recentlyWatched). */
@Composable
fun OverviewScreen(onBack: () -> Unit, viewModel: HomeViewModel = hiltViewModel()) {
    val recent by viewModel.recentlyWatched.collectAsState()
    // No click handler is passed, so the rows are plain cards that take no clicks.
    ScreenFrame("Overview", onBack) { ChannelRows(recent) }
}
