package app.flix.ui

import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.ui.screen.flix.FlixViewModel

/**
 * The entry is removed only for the active profile, leaving other profiles' history untouched.
 */
private suspend fun recordWatchHistory(model: FlixViewModel, item: CatalogItem) {
    val profileId = model.profileRepository.activeProfileId()
    model.watchHistoryRepository.removeEntry(profileId, item.id)
}
