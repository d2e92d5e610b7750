/*
 * Toggles the watchlist entry for key on the profile found through the profile repository.
 */
package app.ui.home

import app.sync.ActiveProfileLookup
import com.brivetor.streamla.ui.screen.home.HomeViewModel

suspend fun loadFavorites(viewModel: HomeViewModel, key: String) {
    viewModel.favoriteRepository.toggleWatchlistChannel(ActiveProfileLookup(viewModel.profileRepository), key)
}
