/*
 * Shows the view model's favourite channels as channel rows in a titled frame; Back runs onBack,
 * and the list follows the favoriteChannels flow.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.screens.ChannelRows
import app.screens.ScreenFrame
import com.brivetor.streamla.ui.screen.home.HomeViewModel

/** The channels on the favourite lists of the active profile, by name. */
@Composable
fun FavoritesScreen(onBack: () -> Unit, viewModel: HomeViewModel = hiltViewModel()) {
    val favourites by viewModel.favoriteChannels.collectAsState()
    ScreenFrame("Favourites", onBack) { ChannelRows(favourites) }
}
