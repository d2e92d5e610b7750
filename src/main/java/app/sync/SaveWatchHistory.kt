/*
 * Records that a profile watched a channel by reusing that profile's newest row for the channel
 * when one exists, so repeat views refresh it instead of adding rows.
 */
package app.sync

import com.brivetor.streamla.data.db.entity.WatchHistoryEntity
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.WatchHistory

// ── SaveWatchHistory — insert, or rewrite the channel's last row keeping its id and progress; returns the row id ─
internal class SaveWatchHistory(
    private val repository: WatchHistoryRepository,
    private val history: WatchHistory,
) {
    suspend fun run(): Long {
        val dao = repository.watchHistoryDao
        // The lookup uses both profile and channel, so another profile's row for the same channel
        // is never reused.
        val last = dao.getLastForChannel(history.profileId, history.channelId)
        if (last == null) {
            return dao.insert(WatchHistoryEntity.fromDomain(history))
        }
        // All fields come from the new history except the id and the three playback fields kept
        // from the stored row, and watchedAt is the current time.
        dao.insert(
            WatchHistoryEntity.fromDomain(history).copy(
                id = last.id,
                watchedAt = System.currentTimeMillis(),
                durationWatched = last.durationWatched,
                progress = last.progress,
                positionMs = last.positionMs,
            )
        )
        // Returns the existing id, not the insert's result.
        return last.id
    }
}
