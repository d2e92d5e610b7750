/*
 * Finds the active profile and returns its last channel id from watch history, which may be null.
 */
package ui.start

import app.sync.ActiveProfileLookup
import com.brivetor.streamla.ui.screen.start.StartViewModel

internal suspend fun loadWatchHistoryCoroutine(viewModel: StartViewModel): String? {
	val profileId = ActiveProfileLookup(viewModel.profileRepository)
	return viewModel.watchHistoryRepository.getLastChannelId(profileId)
}
