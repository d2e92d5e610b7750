package app.sync

import app.media.remote.ProgressInputStream
import app.prefs.StreamlaPreferences
import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.data.repository.EpgSync
import com.brivetor.streamla.worker.WorkScheduler
import java.io.FilterInputStream
import java.io.InputStream

/** Bytes downloaded between two progress reports of a guide download (ProgressInputStream's step). */
const val DOWNLOAD_PROGRESS_BYTES = 262_144L

/** The guide URL a sync downloads: the one set in Settings. */
fun EpgSync.resolveGuideUrl(): String? = epgRepository.getGuideUrl()

/** The sync an app start runs: a guide download when the stored guide is empty. */
suspend fun EpgSync.runSync() = checkAndRefreshIfNeeded()

/** Keeps the periodic guide refresh scheduled after a download. */
fun WorkScheduler.schedule() = scheduleEpgRefresh()

/** Stores [url] as the guide URL. */
fun StreamlaPreferences.saveGuideUrl(url: String) = setEpgUrl(url)

/** Records when the guide was last downloaded. */
fun StreamlaPreferences.setGuideLastSync(epoch: Long) = setLastEpgRefresh(epoch)

/** The guide body, inflated if it is gzip. */
fun EpgRepository.maybeGunzip(stream: InputStream): FilterInputStream = inflateIfGzip(stream)

/** Imports a guide stream, reporting the parse as a percentage of [RefreshProgress]. */
suspend fun EpgRepository.importGuideStream(
    stream: FilterInputStream,
    onProgress: ((RefreshProgress) -> Unit)?,
): Result<Unit> = importGuideStream(stream) { fraction ->
    onProgress?.invoke(RefreshProgress(ImportState.SAVING, channelsSaved = (fraction * 100).toInt(), channelsTotal = 100))
}.map { }

/** Bytes read so far. */
val ProgressInputStream.bytesRead: Long get() = totalBytesRead

/** This progress with other byte counts. */
fun RefreshProgress.copy(downloadedBytes: Long = bytesRead, totalBytes: Long = this.totalBytes) =
    RefreshProgress(stage, downloadedBytes, totalBytes, channelsSaved, channelsTotal, 0)
