/*
 * Loads series covers for playlists and signals each finished batch through a counter.
 * refreshCovers claims each playlist id under the mutex, so concurrent calls skip playlists that
 * are already being loaded. It then runs a SeriesCoverSyncJob for each claimed playlist that
 * credentialsFor can give credentials for, releases the ids and increments coverVersion so
 * observers can reload. credentialsFor reads credentials from an XTREAM playlist's own fields or
 * from the query of a get.php URL.
 */
package com.brivetor.streamla.data.repository

import app.sync.SeriesCoverSyncJob
import com.brivetor.streamla.data.db.dao.PlaylistDao
import com.brivetor.streamla.data.db.dao.SeriesCoverDao
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.network.XtreamApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import xtream.XtreamCredentials
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SeriesArtRepository @Inject constructor(
    val seriesCoverDao: SeriesCoverDao,
    val playlistDao: PlaylistDao,
    val xtreamApi: XtreamApi,
) {
    internal val _coverVersion = MutableStateFlow(0)
    val coverVersion: StateFlow<Int> = _coverVersion.asStateFlow()

    private val importerMutex = Mutex()
    /** The lock the cover imports take; the once-per-playlist pass holds it for its whole run. */
    val mutex: Mutex get() = importerMutex

    /** Playlists the once-per-playlist cover pass has tried since their covers were last cleared. */
    val seenPlaylistIds = HashSet<Long>()

    // Playlists whose covers are currently being loaded.
    private val importRunning = HashSet<Long>()

    /** Loads series covers for [playlists] and bumps [coverVersion] when done. */
    suspend fun refreshCovers(
        playlists: ArrayList<PlaylistEntity>,
    ) = withContext(Dispatchers.IO) {
        // HashSet.add returns false for an id already present, so ids another call is loading are
        // left out, as are repeats within playlists.
        val pending = importerMutex.withLock { playlists.filter { importRunning.add(it.id) } }
        try {
            for (playlist in pending) {
                // Playlists with no derivable credentials are skipped without a sync.
                val credentials = credentialsFor(playlist) ?: continue
                SeriesCoverSyncJob(this@SeriesArtRepository, playlist).sync()
            }
        } finally {
            // Runs even when a sync throws or the coroutine is cancelled, so the ids can be
            // claimed again later.
            importerMutex.withLock { pending.forEach { importRunning.remove(it.id) } }
        }
        // Reached after the loop even if nothing was synced, but not when a sync throws.
        _coverVersion.value = _coverVersion.value + 1
    }

    companion object {
        /**
         * Matches each run of characters that are neither letters nor digits in any script.
         */
        @JvmField val NON_ALPHANUMERIC_REGEX = Regex("[^\\p{L}\\p{N}]+")

        /** Xtream credentials of [playlist], also when they are embedded in a `get.php` URL. */
        internal fun credentialsFor(playlist: PlaylistEntity): XtreamCredentials? {
            // sourceUrl wins over filePath when both are set.
            val baseGuess = playlist.sourceUrl ?: playlist.filePath
            // XTREAM needs a non-blank username and a non-null password, and its base URL loses
            // any trailing slashes.
            return when (playlist.sourceType) {
                "XTREAM" -> playlist.username
                    ?.takeIf { it.isNotBlank() }
                    ?.let { user ->
                        playlist.password?.let { pass ->
                            XtreamCredentials(
                                baseUrl = baseGuess.trimEnd('/'),
                                username = user,
                                password = pass,
                            )
                        }
                    }
                "URL" -> {
                    val url = baseGuess.toHttpUrlOrNull()
                    val isXtreamUrl = url != null &&
                        url.pathSegments.lastOrNull()?.contains("get.php") == true
                    if (url != null && isXtreamUrl) {
                        val user = url.queryParameter("username")?.takeIf { it.isNotBlank() }
                        // Only a missing password is refused. An empty one is accepted, unlike a
                        // blank username.
                        val pass = url.queryParameter("password")
                        if (user != null && pass != null) {
                            XtreamCredentials(
                                baseUrl = url.newBuilder()
                                    .encodedPath("/")
                                    .query(null)
                                    .build()
                                    .toString()
                                    .trimEnd('/'),
                                username = user,
                                password = pass,
                            )
                        } else null
                    } else null
                }
                else -> null
            }
        }
    }
}
