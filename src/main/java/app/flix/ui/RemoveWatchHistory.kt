/*
 * Removes a catalog item's entry from the watch history of the profile that ActiveProfileLookup
 * returns.
 */
package app.flix.ui

import app.sync.ActiveProfileLookup
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.ui.screen.flix.FlixViewModel

/**
 * The entry is removed only for the active profile, leaving other profiles' history untouched.
 */
internal suspend fun removeWatchHistory(model: FlixViewModel, item: CatalogItem) {
    // The profile id is resolved first because the removal is keyed by profile and item.
    val profileId = ActiveProfileLookup(model.profileRepository)
    model.watchHistoryRepository.removeEntry(profileId, item.id)
}
