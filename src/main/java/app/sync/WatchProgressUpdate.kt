/*
 * Saves playback progress for one channel of a playlist through the watch-history DAO, stamped
 * with the current time in epoch milliseconds.
 */
package app.sync

import com.brivetor.streamla.data.repository.WatchHistoryRepository

suspend fun updateWatchProgress(
    repository: WatchHistoryRepository,
    playlistId: Long,
    channelId: String,
    progress: Float,
    positionMs: Long,
    durationMs: Long,
) = repository.watchHistoryDao.updateProgressByChannel(
    playlistId,
    channelId,
    progress,
    durationMs,
    positionMs,
    System.currentTimeMillis(),
)
