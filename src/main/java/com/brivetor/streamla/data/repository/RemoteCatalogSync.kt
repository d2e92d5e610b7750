package com.brivetor.streamla.data.repository

import app.media.remote.Paged
import app.sync.CatalogSyncFetch
import app.sync.FetchCatalogItems
import app.sync.FetchCatalogSection
import app.sync.Progress
import app.sync.RemoteCatalogImporter
import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.data.db.dao.ChannelDao
import com.brivetor.streamla.data.db.dao.PlaylistDao
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.network.StreamLaApi
import com.brivetor.streamla.data.preferences.BackendPreferences
import com.brivetor.streamla.domain.model.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Pulls the catalog down from the StreamLA server and writes it into Room.
 */
@Singleton
class RemoteCatalogSync @Inject constructor(
    val db: AppDatabase,
    val api: StreamLaApi,
    val prefs: BackendPreferences,
    val playlistDao: PlaylistDao,
    val channelDao: ChannelDao,
    val epgRepository: EpgRepository,
    val addedOrderScope: AddedOrderScope,
) {

    /**
     * Any exception from a step ends the loop and comes back as a failure; sections already
     * fetched are not rolled back.
     */
    suspend fun syncCatalog(progress: (Progress) -> Unit): Result<Int> = withContext(Dispatchers.IO) {
        RemoteCatalogImporter(this@RemoteCatalogSync, progress).importCatalog()
    }

    /**
     * Polls the server's sources until cancelled and imports the catalog again whenever the ready
     * sources or their counts change; the first answer is only taken as the starting point.
     */
    suspend fun observeChanges() {
        var seen: List<List<Any>>? = null
        while (true) {
            val ready = api.getSourcesStatus().getOrNull()?.filter { it.status == "READY" }
                ?.map { listOf(it.id, it.liveCount, it.movieCount, it.seriesCount) }
            if (ready != null) {
                if (seen != null && ready != seen) syncCatalog {}
                seen = ready
            }
            delay(CHANGE_POLL_MS)
        }
    }

    /** Id of the server-backed playlist; the row is created on first use. */
    suspend fun ensureServerPlaylist(): Long {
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
                filePath = prefs.serverUrl.value ?: "",
                sourceUrl = prefs.serverUrl.value,
                lastUpdated = System.currentTimeMillis(),
                sourceType = "STREAMLA",
            ),
        )
    }

    /** The catalog sections in sync order, each with the step that fetches it. */
    fun catalogSections(): List<Pair<String, suspend (Int) -> Result<Paged<Channel>>>> {
        // Each step fetches the page of its section that it is given.
        val liveTv: suspend (Int) -> Result<Paged<Channel>> = { CatalogSyncFetch(this)(it) }
        val movies: suspend (Int) -> Result<Paged<Channel>> = { FetchCatalogItems(this)(it) }
        val series: suspend (Int) -> Result<Paged<Channel>> = { FetchCatalogSection(this)(it) }
        return listOf(
            Pair("Live TV", liveTv),
            Pair("Movies", movies),
            Pair("Series", series),
        )
    }

    private companion object {
        /** How often [observeChanges] asks the server for its sources. */
        const val CHANGE_POLL_MS = 30_000L
    }
}
