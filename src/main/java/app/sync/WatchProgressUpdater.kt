/*
 * Updates a profile's stored entry for a channel when one exists, passing a fixed 1f with the
 * stored durationWatched, the new position and the current time. When there is none, it inserts
 * the given history instead.
 */
package app.sync

import com.brivetor.streamla.data.db.entity.WatchHistoryEntity
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.WatchHistory

internal class WatchProgressUpdater(
    private val repository: WatchHistoryRepository,
    private val history: WatchHistory,
) {
    suspend fun run() {
        val last = repository.watchHistoryDao.getLastForChannel(history.profileId, history.channelId)
        if (last != null) {
            // The incoming history's own progress and duration are not passed here.
            repository.watchHistoryDao.updateProgressByChannel(
                history.profileId,
                history.channelId,
                1f,
                last.durationWatched,
                history.positionMs,
                System.currentTimeMillis(),
            )
        } else {
            // With no earlier row, the history is stored exactly as given.
            repository.watchHistoryDao.insert(WatchHistoryEntity.fromDomain(history))
        }
    }
}
