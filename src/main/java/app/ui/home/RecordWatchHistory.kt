/*
 * Resolves a profile id through ActiveProfileLookup, then removes the history entry for streamKey
 * under that profile.
 */
package app.ui.home

import app.sync.ActiveProfileLookup
import com.brivetor.streamla.ui.screen.home.HomeViewModel

internal class RecordWatchHistory(private val viewModel: HomeViewModel, private val streamKey: String) {
    suspend operator fun invoke() {
        val profileId = ActiveProfileLookup(viewModel.profileRepository)
        viewModel.watchHistoryRepository.removeEntry(profileId, streamKey)
    }
}
