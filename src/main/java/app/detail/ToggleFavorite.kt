/*
 * Toggles the channel id on the active profile's watchlist through the favorite repository.
 */
package app.detail

import app.sync.ActiveProfileLookup
import com.brivetor.streamla.ui.screen.detail.DetailViewModel

internal suspend fun DetailViewModel.toggleFavorite(id: String) {
    favoriteRepository.toggleWatchlistChannel(ActiveProfileLookup(profileRepository), id)
}
