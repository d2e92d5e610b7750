/*
 * Imports, refreshes and removes playlists from three kinds of source: a URL fetched over HTTP, a
 * local document opened through the content resolver, and an Xtream server queried through
 * XtreamApi. Each import first inserts a playlist row to get its id, then parses or loads channels
 * tagged with that id and writes them in batches through upsertChannels. It then updates the row
 * with the channel count and guide URL, moves the guide preference when that preference is still
 * free or still tied to a playlist, and refreshes series covers. Refresh and delete of one
 * playlist id take the same per-id Mutex, so they never overlap. Failures come back as
 * Result.failure with a message from toUserMessage, while coroutine cancellation is rethrown.
 */
package com.brivetor.streamla.data.repository

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.room.withTransaction
import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.data.db.dao.ChannelDao
import com.brivetor.streamla.data.db.dao.PlaylistDao
import com.brivetor.streamla.data.db.entity.ChannelEntity
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.network.XtreamApi
import com.brivetor.streamla.data.parser.M3uParser
import com.brivetor.streamla.data.provider.EpgUrlResolver
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.Playlist
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.media.remote.ProgressInputStream
import app.sync.EpgClearAll
import app.sync.ImportState
import app.sync.RefreshProgress
import app.util.resolveEpgUrl

@Singleton
class PlaylistRepository @Inject constructor(
    @ApplicationContext val context: Context,
    internal val db: AppDatabase,
    val playlistDao: PlaylistDao,
    internal val channelDao: ChannelDao,
    internal val m3uParser: M3uParser,
    @Named("bulk") private val httpClient: OkHttpClient,
    internal val xtreamApi: XtreamApi,
    private val epgRepository: EpgRepository,
    private val epgSync: EpgSync,
    private val epgUrlResolver: EpgUrlResolver,
    private val seriesArt: SeriesArtRepository,
    private val addedOrderScope: AddedOrderScope,
) {

    /** All playlists, emitted again whenever they change. */
    fun getAll(): Flow<List<Playlist>> = playlistDao.getAll().map { list -> list.map { it.toDomain() } }

    /** Moves the guide to [url] unless the user picked a guide that no playlist provides. */
    internal suspend fun clearStaleEpgUrl(url: String?) {
        val configured = epgRepository.getGuideUrl()
        // The preference is overwritten when it is blank, or when it matches the guide of some
        // stored playlist. A guide that matches no playlist is left alone. The import paths update
        // the new row before calling this, so the new playlist's own guide is already in that
        // list.
        when {
            configured.isNullOrBlank() -> epgRepository.appPreferences.setEpgUrl(url)
            playlistDao.getAllOnce().any { it.epgUrl == configured } ->
                epgRepository.appPreferences.setEpgUrl(url)
        }
    }

    /**
     * Used by importFromUrl only when the parsed file announces no guide of its own.
     */
    internal fun buildEpgUrl(playlistUrl: String): String? =
        epgUrlResolver.fromPlaylistUrl(playlistUrl)

    /** One mutex per playlist, so refreshes and removals of the same playlist never overlap. */
    private val refreshMutexes = HashMap<Long, Mutex>()

    /**
     * getOrPut runs under the map's lock, so two coroutines asking for the same id on different IO
     * threads get the same Mutex and not two separate ones.
     */
    internal fun refreshMutexFor(id: Long): Mutex = synchronized(refreshMutexes) {
        refreshMutexes.getOrPut(id) { Mutex() }
    }

    internal fun normalizeUrl(raw: String): String {
        val trimmed = raw.trim()
        return if (trimmed.startsWith("http://", true) || trimmed.startsWith("https://", true)) trimmed
        else "http://$trimmed"
    }

    suspend fun refreshPlaylist(playlistId: Long, onProgress: (RefreshProgress) -> Unit): Result<Playlist> =
        withContext(Dispatchers.IO) {
            // Waits for any refresh or delete of the same playlist that is already running; other
            // playlists are not blocked.
            refreshMutexFor(playlistId).withLock { refreshLocked(playlistId, onProgress) }
        }

    /**
     * Expects the caller to hold refreshMutexFor(playlistId). The new channels are fetched before
     * the database is touched, so a failed download or parse leaves the old channels in place.
     */
    internal suspend fun refreshLocked(playlistId: Long, onProgress: (RefreshProgress) -> Unit): Result<Playlist> {
        val playlist = playlistDao.getById(playlistId) ?: return Result.failure(Exception("Playlist not found"))
        onProgress(RefreshProgress(ImportState.DOWNLOADING))

        return try {
            val newChannels: List<Channel>
            var guideUrl: String? = null
            // "URL" is fetched again, "XTREAM" is reloaded from the server, and any other source
            // type is treated as a local document and reopened from filePath.
            when (playlist.sourceType) {
                "URL" -> {
                    val url = playlist.sourceUrl ?: playlist.filePath
                    // Passes 2 retries, so the first address gets up to three attempts before the
                    // fallback addresses are tried.
                    val response = fetchWithRetry(
                        Request.Builder().url(url).build(),
                        2,
                    )
                    // Only thrown exceptions are retried; a reply with an error status such as 404
                    // arrives here and fails the refresh at once. The response is closed before
                    // throwing because its body will not be read.
                    if (!response.isSuccessful) {
                        val code = response.code
                        response.close()
                        throw IllegalStateException(httpErrorMessage(code))
                    }
                    val body = response.body ?: throw IllegalStateException("The server returned an empty response.")
                    // totalBytes is passed with every progress update; OkHttp gives -1 when the
                    // server sends no length.
                    val totalBytes = body.contentLength()
                    val parsed = ProgressInputStream(body.byteStream()) { read ->
                        onProgress(RefreshProgress(ImportState.DOWNLOADING, read, totalBytes))
                    }.use { m3uParser.parseStream(it, playlistId) }
                    // The guide URL announced in the playlist is resolved against the playlist's
                    // own URL. For Xtream sources guideUrl stays null, so the stored epgUrl is
                    // kept.
                    guideUrl = parsed.epgUrl?.let { announced ->
                        resolveEpgUrl(
                            announced,
                            url,
                        )
                    }
                    newChannels = parsed.channels
                }
                "XTREAM" -> {
                    val sourceUrl = playlist.sourceUrl ?: playlist.filePath
                    val username = playlist.username
                    val password = playlist.password
                    // A blank username or a null password means refresh cannot proceed. An empty,
                    // non-null password is still accepted.
                    if (username.isNullOrBlank() || password == null) {
                        throw IllegalStateException("This Xtream playlist was added before AlgoPlay saved credentials. Remove it and add it again to enable refresh.")
                    }
                    newChannels = xtreamApi.loadChannels(playlistId, sourceUrl, username, password).getOrThrow()
                }
                else -> {
                    val uri = Uri.parse(playlist.filePath)
                    val stream = context.contentResolver.openInputStream(uri)
                        ?: throw IllegalStateException("Cannot reopen the original file. Import it again to refresh it.")
                    val parsed = ProgressInputStream(stream) { read ->
                        onProgress(RefreshProgress(ImportState.DOWNLOADING, read))
                    }.use { m3uParser.parseStream(it, playlistId) }
                    guideUrl = parsed.epgUrl
                    newChannels = parsed.channels
                }
            }

            // Adult entries are dropped here, before the emptiness check, so a source that holds
            // only adult channels also counts as empty. This is also why upsertChannels is later
            // called with keepAdult set to true.
            val filteredChannels = newChannels.filterNot { ch -> ChannelRules.isAdult(ch.name, ch.groupTitle) }
            if (filteredChannels.isEmpty()) throw IllegalStateException("The source returned no channels; the existing ones have been kept.")

            // Runs under the same addedOrderScope.withMutex wrapper that insertChannels uses, so
            // every call to upsertChannels shown here goes through it. The transaction rolls back
            // the delete if the insert fails.
            val updated = addedOrderScope.withMutex {
                db.withTransaction {
                    // Existing added orders are read before the delete, keyed by tvgId, so
                    // channels that come back keep their earlier place in the order.
                    val previous = channelDao.getAddedOrdersByPlaylist(playlistId).associate { it.tvgId to it.addedOrder }
                    channelDao.deleteByPlaylist(playlistId)
                    val count = upsertChannels(playlistId, filteredChannels, true, previous) { imported ->
                        onProgress(RefreshProgress(ImportState.SAVING, channelsSaved = imported))
                    }
                    // A null guideUrl keeps the playlist's previous epgUrl.
                    playlist.copy(channelCount = count, epgUrl = guideUrl ?: playlist.epgUrl)
                        .also { playlistDao.update(it) }
                }
            }

            val newGuideUrl = guideUrl
            if (newGuideUrl != null) {
                // Compared with the epgUrl read before the update, so the preference moves only
                // when the user has no guide or is still following this playlist's old guide.
                val stillPointingHere = epgRepository.getGuideUrl().let {
                    it.isNullOrBlank() || it == playlist.epgUrl
                }
                if (stillPointingHere) epgRepository.appPreferences.setEpgUrl(newGuideUrl)
            }
            onProgress(RefreshProgress(ImportState.ARTWORK, channelsSaved = updated.channelCount))
            refreshSeriesArt(updated)
            Result.success(updated.toDomain())
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            Log.w(TAG, "Refresh of playlist $playlistId failed: ${e.message}")
            Result.failure(Exception(e.toUserMessage()))
        }
    }

    /** Points the guide at another playlist's EPG when the removed playlist provided the current one. */
    private suspend fun releaseGuideUrl(removedUrl: String?) {
        // This runs after the row is deleted, so the removed playlist cannot be picked as the next
        // guide. If the current guide and removedUrl are both null, it still goes on.
        if (epgRepository.getGuideUrl() != removedUrl) return
        val next = playlistDao.getAllOnce().firstNotNullOfOrNull { it.epgUrl?.takeIf { url -> url.isNotBlank() } }
        epgRepository.appPreferences.setEpgUrl(next)
        // With no other guide left, stored guide data is cleared; otherwise a sync of the new
        // guide is started.
        if (next == null) EpgClearAll(epgRepository) else epgSync.startManualSync()
    }

    suspend fun deletePlaylist(playlistId: Long): Result<Unit> = withContext(Dispatchers.IO) {
        refreshMutexFor(playlistId).withLock { deleteLocked(playlistId) }
    }

    // Runs to the end even when the caller is cancelled
    internal suspend fun deleteLocked(playlistId: Long): Result<Unit> = withContext(NonCancellable) {
        // runCatching turns any database failure into Result.failure. Channels are deleted before
        // their playlist row.
        runCatching {
            val playlist = playlistDao.getById(playlistId)
            channelDao.deleteByPlaylist(playlistId)
            playlistDao.delete(playlistId)
            releaseGuideUrl(playlist?.epgUrl)
        }
    }

    /**
     * The specific codes are checked before the ranges, so 404 gets its own message and 418 falls
     * to "Authentication error (418)". 512 is matched before the 500..599 range, while 503 gives
     * "Server error (503)".
     */
    internal fun httpErrorMessage(code: Int): String = when (code) {
        401, 403 -> "Access denied. Check your username and password."
        404 -> "Playlist not found. Verify the URL is correct."
        429 -> "The provider is rate-limiting you. Wait a few minutes and try again."
        512 -> "Invalid credentials. Check your username and password."
        454 -> "Missing credentials. Make sure your URL includes username and password parameters."
        in 400..499 -> "Authentication error ($code). Verify your login details are correct."
        in 500..599 -> "Server error ($code). The provider may be down. Try again later."
        else -> "Server returned error $code."
    }

    /**
     * Imports write fresh rows, so there are no previous orders to keep, and adult entries are
     * filtered inside upsertChannels.
     */
    internal suspend fun insertChannels(playlistId: Long, channels: List<Channel>, onBatch: (Int) -> Unit): Int =
        addedOrderScope.withMutex { upsertChannels(playlistId, channels, false, emptyMap(), onBatch) }

    /**
     * previousIds maps tvgId to the added order that a channel held before a refresh. Returns the
     * number of rows written, which is the count stored on the playlist.
     */
    internal suspend fun upsertChannels(
        playlistId: Long,
        channels: List<Channel>,
        keepAdult: Boolean,
        previousIds: Map<String, Long?>,
        onBatch: (importedSoFar: Int) -> Unit,
    ): Int {
        val batch = ArrayList<ChannelEntity>(BATCH_SIZE)
        // Only the order values matter for the compaction check, so null entries and duplicates
        // are dropped.
        val previousOrders = previousIds.values.filterNotNull().distinct()
        // One timestamp is shared by the compaction check and assignOrders, so the whole import is
        // treated as happening at the same instant.
        val now = System.currentTimeMillis()
        // Other playlists share the same order range, so when it runs out they are renumbered together
        val compaction = if (ChannelRules.needsCompaction(
                minOf(now, 9223372036853L) * 1_000_000L, previousOrders.maxOrNull(), channels.size, Long.MAX_VALUE,
            )
        ) {
            // The compaction has to cover other playlists' rows too, so their current orders are
            // read from the database and compacted together with this playlist's previous ones.
            val foreign = channelDao.getForeignAddedOrders(playlistId).mapNotNull { it.addedOrder }
            ChannelRules.compact(previousOrders + foreign)
        } else null
        // orders is indexed like channels, so orders[index] below belongs to the channel at the
        // same position, including skipped adult entries.
        val orders = ChannelRules.assignOrders(channels, previousIds, now, compaction)
        var imported = 0
        var filtered = 0
        for ((index, channel) in channels.withIndex()) {
            if (!keepAdult && ChannelRules.isAdult(channel.name, channel.groupTitle)) {
                filtered++
                continue
            }
            batch.add(ChannelEntity.fromDomain(channel, orders[index]))
            // onBatch fires only after full batches. For 1,234 kept channels it reports 500 and
            // 1000, the last 234 rows are written without a callback, and 1234 is returned.
            if (batch.size >= BATCH_SIZE) {
                channelDao.insertAll(batch); imported += batch.size
                batch.clear(); onBatch(imported)
            }
        }
        if (batch.isNotEmpty()) { channelDao.insertAll(batch); imported += batch.size }
        if (compaction != null) {
            // After this playlist's rows are written, other playlists' rows are moved to their
            // compacted values. Rows with no order, no entry in remap, or an unchanged value are
            // skipped.
            for (row in channelDao.getForeignAddedOrders(playlistId)) {
                val remapped = row.addedOrder?.let { compaction.remap[it] }
                    ?.takeIf { it != row.addedOrder } ?: continue
                channelDao.updateAddedOrder(row.playlistId, row.tvgId, remapped)
            }
        }
        if (filtered > 0) Log.d(TAG, "Filtered $filtered adult entries from playlist $playlistId")
        return imported
    }

    internal suspend fun fetchWithRetry(request: Request, maxRetries: Int = 2): Response {
        var lastException: Exception? = null
        // maxRetries + 1 attempts in total. The return exits fetchWithRetry directly, because
        // repeat is inline.
        repeat(maxRetries + 1) { attempt ->
            try {
                return httpClient.newCall(request).execute()
            } catch (e: java.net.UnknownHostException) {
                lastException = e
            } catch (e: Exception) {
                lastException = e
                // With the default of 2, the waits are 1000 ms after the first failure and 2000 ms
                // after the second, with no wait after the last attempt.
                if (attempt < maxRetries) delay(1000L * (attempt + 1))
            }
        }
        // Alternate addresses of the same source are tried once the original one has failed.
        for (alt in guideFallbackUrls(request.url.toString())) {
            try {
                val res = httpClient.newCall(request.newBuilder().url(alt).build()).execute()
                Log.i(TAG, "Answered on $alt after ${request.url} failed")
                return res
            } catch (e: Exception) { /* try the next route */ }
        }
        // When every address fails, the error from the original address is thrown, not one from a
        // fallback.
        throw lastException ?: java.io.IOException("Could not reach ${request.url.host}")
    }

    suspend fun importFromUrl(name: String, url: String, onProgress: (RefreshProgress) -> Unit): Result<Playlist> =
        withContext(Dispatchers.IO) {
            try {
                val normalized = normalizeUrl(url)
                onProgress(RefreshProgress(ImportState.DOWNLOADING))
                val response = fetchWithRetry(Request.Builder().url(normalized).build())
                if (!response.isSuccessful) {
                    val code = response.code
                    response.close()
                    throw IllegalStateException(httpErrorMessage(code))
                }
                val body = response.body ?: throw IllegalStateException("The server returned an empty response.")
                val totalBytes = body.contentLength()
                // The row is inserted before parsing because the parser and the channel rows need
                // the generated playlistId.
                val entity = PlaylistEntity(name = name, sourceType = "URL", sourceUrl = normalized, filePath = normalized)
                val playlistId = playlistDao.insert(entity)
                val parsed = ProgressInputStream(body.byteStream()) { read ->
                    onProgress(RefreshProgress(ImportState.DOWNLOADING, read, totalBytes))
                }.use { m3uParser.parseStream(it, playlistId) }
                // If the file announces no guide, one is derived from the playlist URL.
                val guideUrl = parsed.epgUrl ?: buildEpgUrl(normalized)
                // Adult channels are filtered inside upsertChannels, so count can be smaller than
                // parsed.channels.size.
                val count = insertChannels(playlistId, parsed.channels) { imported ->
                    onProgress(RefreshProgress(ImportState.SAVING, channelsSaved = imported))
                }
                val saved = entity.copy(id = playlistId, channelCount = count, epgUrl = guideUrl)
                playlistDao.update(saved)
                // The row is updated before this call, so the new playlist's guide is already
                // among those that clearStaleEpgUrl checks.
                if (guideUrl != null) clearStaleEpgUrl(guideUrl)
                onProgress(RefreshProgress(ImportState.ARTWORK, channelsSaved = count))
                refreshSeriesArt(saved)
                Result.success(saved.toDomain())
            } catch (c: CancellationException) {
                throw c
            } catch (e: Exception) {
                Log.w(TAG, "Import failed: ${e.message}")
                Result.failure(Exception(e.toUserMessage()))
            }
        }

    suspend fun importFromFile(name: String, uri: Uri, onProgress: (RefreshProgress) -> Unit): Result<Playlist> =
        withContext(Dispatchers.IO) {
            try {
                onProgress(RefreshProgress(ImportState.DOWNLOADING))
                val stream = context.contentResolver.openInputStream(uri)
                    ?: throw IllegalStateException("Cannot open the selected file.")
                // filePath holds the document Uri as a string. Refresh later reopens it through
                // the content resolver when sourceType is not "URL" or "XTREAM".
                val entity = PlaylistEntity(name = name, sourceType = "FILE", sourceUrl = null, filePath = uri.toString())
                val playlistId = playlistDao.insert(entity)
                val parsed = ProgressInputStream(stream) { read ->
                    onProgress(RefreshProgress(ImportState.DOWNLOADING, read))
                }.use { m3uParser.parseStream(it, playlistId) }
                // A local file offers no URL to derive a guide from, so only a guide announced
                // inside the file is used.
                val guideUrl = parsed.epgUrl
                val count = insertChannels(playlistId, parsed.channels) { imported ->
                    onProgress(RefreshProgress(ImportState.SAVING, channelsSaved = imported))
                }
                val saved = entity.copy(id = playlistId, channelCount = count, epgUrl = guideUrl)
                playlistDao.update(saved)
                if (guideUrl != null) clearStaleEpgUrl(guideUrl)
                onProgress(RefreshProgress(ImportState.ARTWORK, channelsSaved = count))
                refreshSeriesArt(saved)
                Result.success(saved.toDomain())
            } catch (c: CancellationException) {
                throw c
            } catch (e: Exception) {
                Log.w(TAG, "File import failed: ${e.message}")
                Result.failure(Exception(e.toUserMessage()))
            }
        }

    suspend fun importXtream(
        serverUrl: String,
        username: String,
        password: String,
        onProgress: (RefreshProgress) -> Unit,
    ): Result<Playlist> = withContext(Dispatchers.IO) {
        try {
            val server = normalizeUrl(serverUrl)
            onProgress(RefreshProgress(ImportState.DOWNLOADING))
            val entity = PlaylistEntity(
                name = Uri.parse(server).host ?: server,
                sourceType = "XTREAM",
                sourceUrl = server,
                filePath = server,
                username = username,
                password = password,
            )
            val playlistId = playlistDao.insert(entity)
            // When loading fails, the row inserted just before is deleted, so a failed Xtream
            // import leaves no empty playlist behind.
            val channels = xtreamApi.loadChannels(playlistId, server, username, password).getOrElse {
                playlistDao.delete(playlistId)
                throw it
            }
            val count = insertChannels(playlistId, channels) { imported ->
                onProgress(RefreshProgress(ImportState.SAVING, channelsSaved = imported))
            }
            // Xtream imports set no epgUrl and do not touch the guide preference.
            val saved = entity.copy(id = playlistId, channelCount = count)
            playlistDao.update(saved)
            onProgress(RefreshProgress(ImportState.ARTWORK, channelsSaved = count))
            refreshSeriesArt(saved)
            Result.success(saved.toDomain())
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            Log.w(TAG, "Xtream import failed: ${e.message}")
            Result.failure(Exception(e.toUserMessage()))
        }
    }

    internal suspend fun refreshSeriesArt(playlist: PlaylistEntity) {
        // Cover failures are logged and swallowed, so a playlist that was already saved still
        // counts as a successful import or refresh.
        try {
            seriesArt.refreshCovers(arrayListOf(playlist))
        } catch (e: Exception) {
            Log.w(TAG, "Series covers for playlist ${playlist.id} unavailable: ${e.message}")
        }
    }

    /**
     * The order of branches matters: ConnectException is a SocketException, so it must be checked
     * first. OutOfMemoryError must come before the catch-all for non-Exception throwables.
     */
    internal fun Throwable.toUserMessage(): String = when (this) {
        is UnknownHostException -> "Cannot reach server. Check the URL and your internet connection."
        is ConnectException -> "Connection refused. The server may be offline, the port may be wrong, or your network is blocking the connection. Double-check the full URL including port number."
        is SocketTimeoutException -> "Connection timed out. The server is not responding."
        is SocketException -> "Network error. Check your internet connection and try again."
        is SSLException -> "Secure connection failed. Try using http:// instead of https://."
        is IllegalArgumentException -> "Invalid URL format. Make sure the URL starts with http:// and includes the port if needed (e.g. http://server.com:8080/...)."
        is OutOfMemoryError -> "That playlist is too large for this device to import in one piece."
        // Other Exceptions, including the IllegalStateExceptions thrown above, pass their own
        // message through unless it mentions cleartext traffic, "refused" or "reset". For example,
        // the 429 message is shown unchanged.
        !is Exception -> message ?: "An unexpected error occurred. Please try again."
        else -> if (message?.contains("Cleartext HTTP traffic", ignoreCase = true) == true)
            "HTTP blocked by device policy. Try using https:// instead, or check device network restrictions."
        else if (message?.contains("refused", ignoreCase = true) == true)
            "Connection refused. Verify the server address and port are correct."
        else if (message?.contains("reset", ignoreCase = true) == true)
            "Connection was reset by the server. Try again in a moment."
        else message ?: "An unexpected error occurred. Please try again."
    }

    /**
     * BATCH_SIZE is the number of rows sent to each insertAll call, and also how often SAVING
     * progress is reported.
     */
    private companion object { const val TAG = "AlgoPlay.Playlist"; private const val BATCH_SIZE = 500 }
}
