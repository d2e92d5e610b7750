/*
 * Reads the saved resume position for a title under the active profile and publishes it as the
 * view model's resume point.
 */
package app.detail

import app.sync.ActiveProfileLookup
import app.sync.ResumePositionLookup
import com.brivetor.streamla.ui.screen.detail.DetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DetailViewModel.loadWatchHistoryPosition(titleKey: String) {
    val profileId = ActiveProfileLookup(profileRepository)
    // The history read runs on Dispatchers.IO, and the value is assigned once withContext returns.
    _resumePoint.value = withContext(
        Dispatchers.IO,
    ) { ResumePositionLookup(watchHistoryRepository, profileId, titleKey)() }
}
