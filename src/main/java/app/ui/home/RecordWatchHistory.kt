package app.ui.home

import com.brivetor.streamla.ui.screen.home.HomeViewModel

internal class RecordWatchHistory(private val viewModel: HomeViewModel, private val streamKey: String) {
    suspend operator fun invoke() {
        // Removes the stream from the history of the active profile only.
        val profileId = viewModel.profileRepository.getActiveProfileId()
        viewModel.watchHistory.removeEntry(profileId, streamKey)
    }
}
