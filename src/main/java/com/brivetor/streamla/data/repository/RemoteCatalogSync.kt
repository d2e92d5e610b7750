package com.brivetor.streamla.data.repository

import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.data.db.dao.ChannelDao
import com.brivetor.streamla.data.db.dao.PlaylistDao
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.network.StreamLaApi
import com.brivetor.streamla.data.preferences.BackendPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import progress.ProgressReporter
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Pulls the catalog down from the StreamLA server and writes it into Room.
 */
@Singleton
class RemoteCatalogSync @Inject constructor(
    private val db: AppDatabase,
    private val api: StreamLaApi,
    private val prefs: BackendPreferences,
    private val playlistDao: PlaylistDao,
    private val channelDao: ChannelDao,
    private val epgRepository: EpgRepository,
    private val addedOrderScope: AddedOrderScope,
) {

    /**
     * Any exception from a step ends the loop and comes back as a failure; sections already
     * fetched are not rolled back.
     */
    suspend fun syncCatalog(progress: ProgressReporter): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            for ((label, step) in catalogSections()) {
                // The label is reported before its step runs, so a failure leaves the section that
                // broke as the last one shown.
                progress.onStep(label)
                step()
            }
        }
    }

    /** Id of the server-backed playlist; the row is created on first use. */
    private suspend fun ensureServerPlaylist(): Long {
        // The server playlist is matched on source type alone; the first such row wins if there
        // are several.
        val existing = playlistDao.getAllOnce().firstOrNull { it.sourceType == "STREAMLA" }
        if (existing != null) {
            return existing.id
        }
        // With no server URL set, filePath becomes an empty string while sourceUrl stays null.
        return playlistDao.insert(
            PlaylistEntity(
                name = "StreamLA Server",
                filePath = prefs.state.serverUrl.value ?: "",
                sourceUrl = prefs.state.serverUrl.value,
                addedAt = System.currentTimeMillis(),
                sourceType = "STREAMLA",
            ),
        )
    }

    /** The catalog sections in sync order, each with the step that fetches it. */
    private fun catalogSections(): List<Pair<String, suspend () -> Any?>> {
        // Each step resolves the playlist id when it runs, not when the list is built, so the row
        // is created lazily by whichever section runs first.
        val liveTv: suspend () -> Any? = { api.getLiveChannels(ensureServerPlaylist()) }
        val movies: suspend () -> Any? = { api.getMovies(ensureServerPlaylist()) }
        val series: suspend () -> Any? = { api.getSeries(ensureServerPlaylist()) }
        return listOf(
            Pair("Live TV", liveTv),
            Pair("Movies", movies),
            Pair("Series", series),
        )
    }
}
