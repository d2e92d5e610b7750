/*
 * Suspends while removing contentId's watch-history entry, passing a lookup built from the model's
 * profile repository.
 */
package app.flix.ui

import app.sync.ActiveProfileLookup
import com.brivetor.streamla.ui.screen.flix.FlixViewModel

internal suspend fun syncWatchHistory(model: FlixViewModel, contentId: String) {
    model.watchHistoryRepository.removeEntry(ActiveProfileLookup(model.profileRepository), contentId)
}
