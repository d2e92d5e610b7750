package app.ui.home

import com.brivetor.streamla.ui.screen.home.HomeViewModel

/** Writes a "LIVE" entry for the active profile to the watch history. */
internal suspend fun recordLiveHistory(viewModel: HomeViewModel) {
    // The entry goes under whichever profile is active when this runs, not when the caller was
    // created.
    val profileId = viewModel.profileRepository.activeProfileId()
    viewModel.watchHistory.insertEntry(profileId, "LIVE")
}
