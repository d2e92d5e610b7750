/*
 * Shows the home view model's displayed channels as channel rows inside a titled frame with a back
 * action. The list recomposes each time that flow emits.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.screens.ChannelRows
import app.screens.ScreenFrame
import com.brivetor.streamla.ui.screen.home.HomeViewModel

/** Live channels of the category chosen on the home screen (its favourites when none is). */
@Composable
fun BrowseLiveScreen(onBack: () -> Unit, viewModel: HomeViewModel = hiltViewModel()) {
    // collectAsState starts from the flow's current value, so the first frame already shows the
    // list as it stands.
    val channels by viewModel.displayedChannels.collectAsState()
    ScreenFrame("Live TV", onBack) { ChannelRows(channels) }
}
