package app.sync

import com.brivetor.streamla.data.db.entity.ChannelEntity
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.network.XtreamApi
import com.brivetor.streamla.data.repository.PlaylistRepository
import com.brivetor.streamla.data.repository.PlaylistSync
import com.brivetor.streamla.domain.model.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/** A playlist read from a picked file, stored under [sourcePath]. */
fun PlaylistEntity(name: String, sourcePath: String, addedAt: Long) =
    PlaylistEntity(name = name, filePath = sourcePath, lastUpdated = addedAt, sourceType = "FILE")

/** An Xtream account stored as a playlist; [m3uUrl] and [xtreamServer] are the panel address. */
fun PlaylistEntity(
    name: String,
    m3uUrl: String,
    lastUpdated: Long,
    type: String,
    xtreamServer: String,
    xtreamUsername: String,
    xtreamPassword: String,
    epgUrl: String?,
) = PlaylistEntity(
    name = name, filePath = m3uUrl, lastUpdated = lastUpdated, sourceType = type, sourceUrl = xtreamServer,
    username = xtreamUsername, password = xtreamPassword, epgUrl = epgUrl,
)

/** The playlist's own lock, shared by its refresh, import and removal. */
fun PlaylistRepository.getMutex(playlistId: Long): Mutex = refreshMutexFor(playlistId)

/** The playlist's own lock, shared by its refresh, import and removal. */
fun PlaylistRepository.lockFor(playlistId: Long): Mutex = refreshMutexFor(playlistId)

/** Stores [channels] as the playlist's channels, with [onBatch] after each saved batch. */
suspend fun PlaylistRepository.replaceChannels(playlistId: Long, channels: List<Channel>, onBatch: (Int) -> Unit): Int =
    insertChannels(playlistId, channels, onBatch)

/** Stores [channels] as the playlist's channels, with [onBatch] after each saved batch. */
suspend fun PlaylistRepository.upsertChannels(playlistId: Long, channels: List<Channel>, onBatch: (Int) -> Unit): Int =
    insertChannels(playlistId, channels, onBatch)

/**
 * Stores refreshed [channels] keeping their [previousIds] orders, then restores what the user kept
 * of them through [replaceEngagement].
 */
suspend fun PlaylistRepository.upsertChannels(
    playlistId: Long,
    channels: List<ChannelEntity>,
    keepAdult: Boolean,
    previousIds: Map<String, Long>,
    replaceEngagement: suspend () -> Unit,
): Int = upsertChannels(playlistId, channels.map { it.toDomain() }, keepAdult, previousIds) { }
    .also { replaceEngagement() }

/** Removes a playlist whose import failed, with its channels. */
suspend fun PlaylistRepository.cleanupFailedImport(playlistId: Long) = deleteLocked(playlistId)

/** Points the guide at the EPG of a newly added source. */
suspend fun PlaylistRepository.updateEpgForSource(epgUrl: String) = clearStaleEpgUrl(epgUrl)

/** The message shown for a failed import. */
fun PlaylistRepository.toUserMessage(error: Throwable): String = error.toUserMessage()

/** The XMLTV guide URL of an Xtream account. */
fun XtreamApi.buildXmltvUrl(host: String, username: String, password: String): String? =
    XtreamApi.buildXmltvUrl(host, username, password)

/** The published import or refresh state. */
val PlaylistSync.syncState: MutableStateFlow<SyncState> get() = _state

/** The published import or refresh state. */
val PlaylistSync.stateFlow: MutableStateFlow<SyncState> get() = _state

/** The run that owns the published state. */
val PlaylistSync.activeRefresh: Any? get() = importToken

/** A failed import or refresh. */
typealias RefreshFailed = PlaylistFailed

/** No import or refresh running. */
val RefreshIdle: Idle get() = Idle.INSTANCE

/** A running import or refresh of [playlistId]. */
fun Running(playlistId: CharSequence, type: SyncType?, progress: RefreshProgress) = Running(playlistId.toString(), type, progress)

/** A failed import or refresh of [playlistId]. */
fun PlaylistFailed(playlistId: CharSequence, type: SyncType?, message: String?) = PlaylistFailed(playlistId.toString(), type, message)

/** A finished import or refresh of [playlistId]. */
fun FinishedPlaylistResult(playlistId: CharSequence, type: SyncType?, channelCount: Int) =
    FinishedPlaylistResult(playlistId.toString(), type, channelCount)

/** Runs the reset after its pause. */
suspend fun PlaylistStateResetJob.run() = invoke()

/** Where an Xtream import is. */
enum class DownloadState { DOWNLOADING, SAVING }

/** Progress of an Xtream import: [current] of [total] channels saved. */
data class DownloadProgress(val state: DownloadState, val current: Int = 0, val total: Int = 0)

/** Imports the playlist file at [uri] as a playlist named [playlistName]. */
suspend fun PlaylistRepository.importFileChannels(playlistName: String, uri: android.net.Uri, itemCallback: (Any) -> Unit) =
    withContext(Dispatchers.IO) { PlaylistImportCoroutine({ itemCallback(it) }, playlistName, uri) }
