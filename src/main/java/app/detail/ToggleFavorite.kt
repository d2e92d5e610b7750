package app.detail

import com.brivetor.streamla.ui.screen.detail.DetailViewModel

internal suspend fun DetailViewModel.toggleFavorite(id: String) {
    // The watchlist toggle applies to the active profile only.
    favoriteRepository.toggleWatchlistChannel(profileRepository.activeProfileId(), id)
}
