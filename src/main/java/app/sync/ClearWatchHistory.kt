/*
 * Deletes one profile's watch history for one media type, both fixed at construction; clear must
 * run inside a coroutine.
 */
package app.sync

import com.brivetor.streamla.data.repository.WatchHistoryRepository

class ClearWatchHistory(
    private val watchHistoryRepository: WatchHistoryRepository,
    private val profileId: Long,
    private val mediaType: String
) {
    suspend fun clear() {
        watchHistoryRepository.watchHistoryDao.clearForProfileByType(profileId, mediaType)
    }
}
