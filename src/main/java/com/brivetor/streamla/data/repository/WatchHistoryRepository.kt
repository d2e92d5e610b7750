/*
 * Reads and writes per-profile watch history through the DAO. Writes go through SaveWatchHistory,
 * and one-shot reads run on Dispatchers.IO. The flow methods return DAO flows, sometimes reduced
 * to channel IDs, so callers receive updates as the table changes.
 */
package com.brivetor.streamla.data.repository

import app.sync.SaveWatchHistory
import com.brivetor.streamla.data.db.dao.WatchHistoryDao
import com.brivetor.streamla.domain.model.WatchHistory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

@Singleton
class WatchHistoryRepository @Inject constructor(
    val watchHistoryDao: WatchHistoryDao
) {
    suspend fun insertEntry(history: WatchHistory) {
        withContext(Dispatchers.IO) { SaveWatchHistory(this@WatchHistoryRepository, history).run() }
    }

    suspend fun removeEntry(profileId: Long, channelId: String) {
        withContext(Dispatchers.IO) { watchHistoryDao.deleteByChannelId(profileId, channelId) }
    }

    suspend fun getLastChannelId(profileId: Long): String? {
        // Only the first emission of the flow is taken, limited to one "LIVE" entry. If the flow
        // emits nothing or the list is empty, the result is null.
        val result = watchHistoryDao.getRecentByType(profileId, "LIVE", 1).firstOrNull()
        return result?.firstOrNull()?.channelId
    }

    fun recentByTypeFlow(mediaType: String, profileId: Long): Flow<List<String>> {
        // The DAO is asked for at most ten entries, and only their channel IDs are kept.
        return watchHistoryDao.getRecentByType(profileId, mediaType, 10)
            .map { entries -> entries.map { it.channelId } }
    }

    fun getRecentChannelFlow(profileId: Long): Flow<List<String>> {
        // The cutoff is thirty days before the moment the flow is built, and it is not moved
        // forward later.
        val cutoff = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000
        return watchHistoryDao.getRecentChannelIds(profileId, cutoff)
    }

    suspend fun getPlaybackPosition(profileId: Long, channelId: String): Long? {
        // Gives null when the profile has no entry for the channel.
        return withContext(Dispatchers.IO) { watchHistoryDao.getLastForChannel(profileId, channelId)?.positionMs }
    }
}
