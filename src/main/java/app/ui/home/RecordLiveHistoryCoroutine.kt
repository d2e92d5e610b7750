package app.ui.home

import app.sync.ActiveProfileLookup
import com.brivetor.streamla.ui.screen.home.HomeViewModel

/** Clears the active profile's "LIVE" entries from the watch history. */
internal suspend fun recordLiveHistory(viewModel: HomeViewModel) {
    // The entries cleared are those of whichever profile is active when this runs, not when the caller was
    // created.
    val profileId = ActiveProfileLookup(viewModel.profileRepository)
    viewModel.watchHistoryRepository.watchHistoryDao.clearForProfileByType(profileId, "LIVE")
}
