package com.brivetor.streamla.data.repository

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.room.withTransaction
import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.data.db.dao.EpgDao
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.data.parser.XmltvParser
import com.brivetor.streamla.data.parser.XmltvWindow
import app.prefs.StreamlaPreferences
import app.sync.EpgCountJob
import app.sync.EpgImportJob
import app.sync.EpgProgramsJob
import app.sync.insertStaging
import app.sync.replaceEpgGuide
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.BufferedInputStream
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import java.io.PushbackInputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URI
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import javax.net.ssl.SSLException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@Singleton
class EpgRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val db: AppDatabase,
    val epgDao: EpgDao,
    val xmltvParser: XmltvParser,
    @Named("bulk") @JvmField val httpClient: OkHttpClient,
    val appPreferences: StreamlaPreferences,
    val guideVersion: GuideVersion
) {
    /** Held while a guide is parsed into staging and swapped in. */
    val importMutex = Mutex()

    /**
     * SupervisorJob keeps one failed child from cancelling the other children in this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Programmes for a channel as a *flow*: it re-emits whenever the guide
     * version changes and as time passes.
     */
    fun observeProgrammes(channelId: String): Flow<List<EpgProgram>> =
        combine(guideVersion.version, flow {
            // The ticker emits immediately and then every minute, so the query re-runs with a
            // fresh current time even when the guide is unchanged.
            while (true) {
                emit(Unit)
                delay(60_000L)
            }
        }) { version, _ -> version }
            .flatMapLatest { flowOf(epgDao.getProgramsOnce(channelId, System.currentTimeMillis(), Long.MAX_VALUE).map { it.toDomain() }) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    fun getGuideUrl(): String? = appPreferences.epgUrl.value as String?

    /**
     * Programmes airing in a time window for a set of channels, re-emitting
     * whenever the guide version changes.
     */
    fun observeProgrammesForChannels(
        channelIds: List<String>,
        fromMs: Long,
        toMs: Long
    ): Flow<List<EpgProgram>> {
        // Duplicate ids are dropped before chunking, and an empty list emits one empty result
        // without touching the database.
        val unique = channelIds.distinct()
        if (unique.isEmpty()) return flowOf(emptyList())
        // Each query binds at most 900 channel ids.
        val chunks = unique.chunked(900)
        // flatMapLatest drops an in-flight query when a newer version arrives.
        return guideVersion.version.flatMapLatest {
            flow {
                // The query runs once per version, so the time window does not move on its own.
                emit(EpgProgramsJob(this@EpgRepository, chunks, fromMs, toMs).execute())
            }
        }.flowOn(Dispatchers.IO)
    }

    /** Import a guide from a local document, such as a picked file. */
    suspend fun fetchGuideFrom(overrideUrl: Uri?): Result<Int> = withContext(Dispatchers.IO) {
        // A null Uri fails at once; EpgImportJob reports a document it cannot open.
        overrideUrl ?: return@withContext Result.failure(IOException("Could not open the guide file."))
        // The import job opens and closes the document; the count is the stored guide's programmes.
        EpgImportJob(this@EpgRepository, overrideUrl).execute().map { EpgCountJob(this@EpgRepository).execute() }
    }

    /**
     * Download and apply a guide, with progress as a fraction (0..1).
     *
     * The download body is streamed into the parser rather than buffered
     * whole. It is parsed into a staging table that is swapped in only on a
     * complete parse.
     */
    suspend fun importGuide(
        url: String?,
        onProgress: (Float) -> Unit
    ): Result<Int> = withContext(Dispatchers.IO) {
        val target = url ?: getGuideUrl()
            ?: return@withContext Result.failure(Exception("No guide URL is set."))
        try {
            val response = fetchWithRetry(Request.Builder().url(target).build(), 2)
            response.use {
                if (!it.isSuccessful) {
                    return@withContext Result.failure(Exception(describeHttpError(it.code, target)))
                }
                // Here the stream is closed by response.use, not by the parser.
                importGuideStream(inflateIfGzip(it.body!!.byteStream()), onProgress)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(Exception(describeFailure(target, e)))
        }
    }

    /**
     * The guide step, separated from *fetching* it: the download can retry and
     * fall back across origins without holding the import lock.
     */
    suspend fun importGuideStream(
        stream: FilterInputStream,
        onProgress: (Float) -> Unit
    ): Result<Int> = importMutex.withLock {
        try {
            parseGuide(stream, onProgress)
        } finally {
            guideVersion.bumpVersion()
        }
    }

    /** Signals that the stored guide changed, so observing flows re-query. */
    suspend fun refreshGuideVersion(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { guideVersion.bumpVersion() }
    }

    /**
     * Clears the staging table, lets [parse] fill it, and swaps it in as the
     * guide when [shouldSwap] accepts the result. The staging table is cleared
     * again afterwards, whatever happened.
     *
     * Expects [importMutex] to be held by the caller.
     */
    suspend fun <T> importInTransaction(
        parse: suspend (suspend (List<EpgProgram>) -> Unit) -> T,
        shouldSwap: (T) -> Boolean
    ): T {
        try {
            // This clears rows left by any earlier import before this parse appends batches.
            epgDao.clearStaging()

            // Captured once so every staged row uses the same offset.
            val offsetMinutes = appPreferences.epgOffsetMinutes.value as Int
            val parsed = parse { batch -> insertStaging(batch, offsetMinutes) }
            // An incomplete parse is not swapped in.
            if (!shouldSwap(parsed)) return parsed

            // The swap runs in one transaction so observers never see a half-replaced guide. The
            // preference is written only after it commits.
            db.withTransaction {
                replaceEpgGuide()
            }
            // Records which offset the stored guide was built with.
            appPreferences.prefs.edit().putInt("epg_applied_offset_minutes", offsetMinutes).commit()
            return parsed
        } finally {
            // Never leave staged rows behind, even when cancelled.
            withContext(NonCancellable) { epgDao.clearStaging() }
        }
    }

    /** Parse XMLTV into the staging table, within the guide window, and swap it in. */
    private suspend fun parseGuide(stream: InputStream, onProgress: (Float) -> Unit): Result<Int> {
        return try {
            val now = System.currentTimeMillis()
            // For example, with now at noon, programmes from midnight today up to noon eight days
            // later are kept. Everything else counts as outsideWindow.
            val window = XmltvWindow(
                startMs = now - 12 * 3_600_000L,
                endMs = now + 8 * 24 * 3_600_000L // a week plus a day of headroom
            )
            var lastPercent = -1
            val parsed = importInTransaction(
                { sink ->
                    xmltvParser.parsePrograms(stream, window, sink) { fraction ->
                        val percent = (fraction * 100).toInt()
                        // Progress is reported only when the whole percent changes, so at most
                        // about 101 callbacks reach the caller however many batches are parsed.
                        if (percent != lastPercent) {
                            lastPercent = percent
                            onProgress(fraction)
                        }
                    }
                },
                { it.kept > 0 }
            )
            // This repeats the shouldSwap test, so every path that skipped the swap ends here with
            // an explanation rather than success.
            if (parsed.kept == 0) {
                return Result.failure(Exception(
                    when {
                        // An input with only malformed entries most likely is not XMLTV. Any
                        // out-of-window entry points at dates instead.
                        parsed.malformed > 0 && parsed.outsideWindow == 0 ->
                            "The guide has ${parsed.malformed} entries but none could be read. It may not be XMLTV."
                        parsed.outsideWindow > 0 ->
                            "The guide only covers times outside the next week (" +
                            "${parsed.outsideWindow} entries skipped). Check the provider's dates."
                        else -> "The guide contained no programmes."
                    }
                ))
            }
            Log.i("StreamLA.Epg", "Guide imported: ${parsed.kept} kept, " +
                "${parsed.outsideWindow} outside window, ${parsed.malformed} malformed")
            Result.success(parsed.kept)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Never surface a raw trace: point at the likely cause instead.
            Log.e("StreamLA.Epg", "Guide import failed: ${e.message}", e)
            Result.failure(Exception(describeFailure(null, e)))
        }
    }

    fun describeHttpError(code: Int, url: String): String {
        val host = runCatching { URI(url).host }.getOrNull() ?: url
        return when (code) {
            401, 403 -> "$host refused the guide request ($code). The username/password in the URL is probably wrong or expired: guide URLs from an Xtream provider carry your credentials."
            404 -> "$host has no guide at that path ($code). Ask your provider for their XMLTV URL."
            429 -> "$host is rate-limiting guide downloads ($code). Wait a few minutes and try again."
            in 500..599 -> "$host returned a server error ($code). That is the provider's end, not this device."
            else -> "$host returned $code for the guide URL."
        }
    }

    fun describeFailure(url: String?, error: Throwable): String {
        val host = url?.let {
            try {
                val uri = Uri.parse(it)
                uri.host?.let { h -> "$h:${uri.port.takeIf { p -> p > 0 } ?: if (uri.scheme == "https") 443 else 80}" } ?: it
            } catch (e: Exception) {
                it
            }
        } ?: "the guide server"
        val msg = error.message?.takeIf { it.isNotBlank() }
        return when (error) {
            is UnknownHostException -> "Cannot find $host. Check the URL spelling and that this device is online."
            is ConnectException -> "Nothing is listening on $host. Providers often serve the guide on a different port from the playlist: try the same address with :8080, or check the URL in Settings."
            is SocketTimeoutException -> "$host did not answer in time. It may be busy building the guide: try again in a minute."
            is SSLException -> "Could not establish a secure connection to $host. Try the http:// form of the URL."
            is OutOfMemoryError -> "The guide is too large for this device to import directly. Use a smaller guide, or connect an AlgoPlay server in Settings and let it do the parsing."
            else -> when {
                msg?.contains("Cleartext", ignoreCase = true) == true ->
                    "Plain HTTP was blocked by device policy. Try the https:// form of the URL."
                msg?.contains("resolve", ignoreCase = true) == true ->
                    "Cannot resolve $host. Check the URL and your DNS."
                else -> msg ?: "The guide could not be loaded."
            }
        }.let { described -> if (msg != null && !described.contains(msg)) "$described ($msg)" else described }
    }

    /**
     * Fetch the guide with retries for transient failures, then try the
     * fallback URLs for the same guide.
     */
    internal suspend fun fetchWithRetry(
        request: Request,
        retries: Int
    ): Response {
        var lastError: Exception? = null
        // There are retries + 1 attempts in all, waiting 2 s then 4 s between them. No wait
        // follows the last attempt.
        repeat(retries + 1) { attempt ->
            try {
                // Only exceptions trigger a retry. A response with an error status returns at once
                // and is reported by the caller.
                return httpClient.newCall(request).execute()
            } catch (e: Exception) {
                lastError = e
                if (attempt < retries) delay(2_000L * (attempt + 1))
            }
        }
        val url = request.url
        // Fallbacks are tried once each, without delay. Their errors are discarded so the original
        // failure is what gets thrown.
        for (fallbackUrl in guideFallbackUrls(url.toString())) {
            try {
                val builder = request.newBuilder()
                builder.url(fallbackUrl)
                val fallbackResponse = httpClient.newCall(builder.build()).execute()
                Log.i("StreamLA.Epg", "Guide answered on $fallbackUrl after $url refused")
                // Remember the URL that answered with a usable guide.
                if (fallbackResponse.isSuccessful) appPreferences.setEpgUrl(fallbackUrl)
                return fallbackResponse
            } catch (e: Exception) { }
        }
        // The ?: branch applies only when retries is negative, since otherwise at least one
        // attempt recorded an error.
        throw lastError ?: IOException("Could not reach ${url.host}")
    }

    /**
     * The guide body as a stream, inflated if it is gzip.
     *
     * Whether to inflate is decided by reading the *content*, not the
     * Content-Encoding header.
     */
    internal fun inflateIfGzip(stream: InputStream): FilterInputStream {
        // The pushback buffer of 2 matches the peeked header length, so unread can return both
        // bytes before the parser sees them.
        val input = PushbackInputStream(BufferedInputStream(stream), 2)
        val head = ByteArray(2)
        // A single read may return fewer than two bytes even when more follow. The check then
        // treats the stream as uncompressed.
        val read = input.read(head, 0, 2)
        if (read > 0) input.unread(head, 0, read)
        // Only an exact two-byte gzip magic selects inflation. A stream shorter than two bytes, or
        // an empty one, is returned as plain input with whatever was read pushed back.
        return if (read == 2 && head[0] == GZIP_MAGIC[0] && head[1] == GZIP_MAGIC[1]) GZIPInputStream(input) else input
    }

    companion object {
        /** The RFC 1952 magic bytes that open every gzip stream. */
        private val GZIP_MAGIC = byteArrayOf(0x1f.toByte(), 0x8b.toByte())
    }

}
