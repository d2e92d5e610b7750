package app.sync

import com.brivetor.streamla.data.repository.WatchHistoryRepository

/**
 * Delete watch history entry by channel ID and source URL.
 */
suspend fun WatchHistoryRepository.deleteWatchHistoryCoroutine(
    channelId: Long,
    sourceUrl: String
) {
    // Only the entry matching both the channel id and the source URL is targeted.
    watchHistoryDao.deleteByChannelId(channelId, sourceUrl)
}
