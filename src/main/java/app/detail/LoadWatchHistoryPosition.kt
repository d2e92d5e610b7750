package app.detail

import app.sync.ResumePositionLookup
import com.brivetor.streamla.ui.screen.detail.DetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resume position is read for the active profile, and the lookup runs on the IO dispatcher.
 */
internal suspend fun DetailViewModel.loadWatchHistoryPosition(titleKey: String) {
    val profileId = profileRepository.activeProfileId()
    _messageState.value = withContext(
        Dispatchers.IO,
        ResumePositionLookup(watchHistoryRepository, profileId, titleKey),
    )
}
