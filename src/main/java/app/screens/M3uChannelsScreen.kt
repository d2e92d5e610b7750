/*
 * Collects the view model's channels and lists them with ChannelRows in ScreenFrame.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivetor.streamla.ui.screen.home.HomeViewModel

/** The live channels of the imported playlists; picking one hands its id to [onChannelClick]. */
@Composable
fun M3uChannelsScreen(onBack: () -> Unit, onChannelClick: (String) -> Any?, viewModel: HomeViewModel = hiltViewModel()) {
    val channels by viewModel.channels.collectAsState()
    // Giving a handler makes the rows clickable; only the channel's id goes out, and the handler's
    // result is dropped.
    ScreenFrame("Channels", onBack) { ChannelRows(channels) { onChannelClick(it.id) } }
}
