package ui.start

import com.brivetor.streamla.ui.screen.start.StartViewModel

/**
 * Returns null when the active profile has no recorded last channel.
 */
private suspend fun loadWatchHistoryCoroutine(viewModel: StartViewModel): String? {
	val profileId = viewModel.profileRepository.getActiveProfileId()
	return viewModel.watchHistoryRepository.getLastChannelId(profileId)
}
