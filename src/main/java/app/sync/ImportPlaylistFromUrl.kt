package app.sync

import android.util.Log
import com.brivetor.streamla.domain.model.Playlist
import app.media.remote.ProgressInputStream
import app.util.resolveEpgUrl
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.repository.PlaylistRepository
import kotlinx.coroutines.sync.Mutex
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import java.util.concurrent.CancellationException

private const val TAG = "TvApp.Playlist"

/**
 * Download M3U playlist from URL, parse it and persist to the local database.
 */
suspend fun PlaylistRepository.importPlaylistFromUrl(
    url: String,
    name: String,
    onProgress: (RefreshProgress) -> Unit
): Result<Playlist> {
    // Declared outside the try so the catch and finally blocks can see them; both stay null until
    // the row is inserted and the lock is held.
    var playlistId: Long? = null
    var mutex: Mutex? = null
    
    val normalizedUrl = normalizeUrl(url)

    // A URL that can't be parsed fails right away with a readable message.
    val httpUrl = normalizedUrl.toHttpUrlOrNull()
        ?: return Result.failure(Exception(
            "That does not look like a valid URL. It should look like " +
            "http://example.com/playlist.m3u — check for typos, and include the " +
            "port if your provider uses one."
        ))

    // A get.php link carrying a username and password is an Xtream account;
    // import it as one, and fall back to a plain M3U import if that fails.
    extractXtreamCredentials(httpUrl)?.let { (server, user, password) ->
        Log.i(TAG, "get.php URL detected; importing as an Xtream account")
        val xtream = importXtream(server, user, password, onProgress)
        // A successful Xtream import returns here, so the M3U path below is not run for it.
        if (xtream.isSuccess) return xtream
        // Xtream import failed — fall back to plain M3U import below.
        Log.w(
            TAG,
            "Xtream import of a get.php URL failed (${xtream.exceptionOrNull()?.message}); " +
                "falling back to a plain M3U import"
        )
    }

    return try {
        // Redirects are followed; the URL that actually answered is the one kept.
        var effectiveUrl = normalizedUrl
        onProgress(RefreshProgress(ImportState.DOWNLOADING))

        // Insert playlist record
        val playlist = PlaylistEntity(
            name = name,
            sourceUrl = normalizedUrl,
            lastUpdated = System.currentTimeMillis(),
            sourceType = "URL",
            filePath = normalizedUrl
        )
        // The row is inserted before downloading so its id exists for the parser and the lock; on
        // any later failure the catch cleans it up.
        playlistId = playlistDao.insert(playlist)
        val id = playlistId!!

        // Get mutex for this playlist to prevent concurrent updates
        val localMutex = refreshMutexFor(id)
        localMutex.lock()
        // Assigned only after lock() returns, so the finally block unlocks only a mutex this call
        // holds.
        mutex = localMutex

        val request = Request.Builder().url(normalizedUrl).build()

        val response = fetchWithRetry(request, maxRetries = 2)
        // Read from the final request, so it reflects any redirects.
        effectiveUrl = response.request.url.toString()
        
        if (!response.isSuccessful) {
            val code = response.code
            // The body will not be read, so the response is closed before throwing.
            response.close()
            throw IllegalStateException(httpErrorMessage(code))
        }
        if (effectiveUrl != normalizedUrl) {
            Log.i(
                TAG,
                "Playlist answered on ${effectiveUrl.substringBefore('?')}, " +
                    "not ${normalizedUrl.substringBefore('?')}"
            )
            playlistDao.updateSourceUrl(id, effectiveUrl)
        }

        // Guide URL derived from the playlist address; a guide URL in the
        // playlist header takes its place.
        var epgUrl: String? = buildEpgUrl(effectiveUrl)

        val body = response.body ?: throw IllegalStateException("The server returned an empty response.")
        val countingStream = ProgressInputStream(
            body.byteStream(),
            DownloadProgressListener(0, body.contentLength(), onProgress)
        )
        // use() closes the stream even when parsing throws.
        val parsed = countingStream.use { m3uParser.parseStream(it, id) }
        val headerEpgUrl = parsed.epgUrl
        if (headerEpgUrl != null) {
            // An https guide URL in the header of an http playlist is switched to http.
            epgUrl = resolveEpgUrl(
                if (effectiveUrl.startsWith("http://") && headerEpgUrl.startsWith("https://"))
                    "http://" + headerEpgUrl.removePrefix("https://")
                else headerEpgUrl,
                effectiveUrl
            )
        }
        epgUrl?.let { Log.i(TAG, "Guide URL for this playlist: ${it.substringBefore('?')}") }
        epgUrl?.let { clearStaleEpgUrl(it) }

        // Save channels
        val count = insertChannels(id, parsed.channels, SaveProgressListener(onProgress, parsed, 0))

        // An empty result counts as failure, so the catch also removes the row inserted above.
        if (count == 0) {
            throw IllegalStateException("No channels found. The URL may not point to a valid M3U playlist.")
        }

        // Update playlist with actual channel count
        val updatedPlaylist = playlist.copy(
            id = id,
            channelCount = count,
            epgUrl = epgUrl,
            sourceUrl = effectiveUrl,
            filePath = effectiveUrl
        )
        playlistDao.update(updatedPlaylist)

        refreshSeriesArt(updatedPlaylist)

        Result.success(updatedPlaylist.toDomain())
    } catch (e: Throwable) {
        // Cleanup on failure
        playlistId?.let { deleteLocked(it) }
        // Cancellation is rethrown after cleanup rather than turned into a Result, so the
        // coroutine still cancels.
        if (e is CancellationException) throw e
        
        val userMessage = e.toUserMessage()
        Result.failure(Exception(userMessage))
    } finally {
        // Runs on success, failure and cancellation; a null mutex means the lock was never taken.
        mutex?.unlock()
    }
}

/**
 * Server base URL, user name and password of a get.php playlist link,
 * or null when the link is not one or lacks either credential.
 */
private fun extractXtreamCredentials(httpUrl: HttpUrl): Triple<String, String, String>? {
    if (!httpUrl.encodedPath.endsWith("get.php", ignoreCase = true)) return null
    val user = httpUrl.queryParameter("username")?.takeIf { it.isNotBlank() } ?: return null
    val password = httpUrl.queryParameter("password")?.takeIf { it.isNotBlank() } ?: return null
    val scheme = httpUrl.scheme
    val port = httpUrl.port
    // The default port of the scheme is left out of the server address.
    val portSuffix = if (scheme == "https" && port == 443 || scheme == "http" && port == 80) "" else ":$port"
    return Triple("$scheme://${httpUrl.host}$portSuffix", user, password)
}
