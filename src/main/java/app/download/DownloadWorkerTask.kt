/*
 * Runs one download for a DownloadWorker: it reads the media id from the input data, loads the
 * row, marks it in progress, streams the URL into an output file and records the result through
 * the DAO. The output is committed only when the byte count is not negative, and every error path
 * aborts it. Cancellation deletes the download and rethrows; other exceptions become a short
 * message and may be retried.
 */
package app.download

import android.util.Log
import androidx.work.ListenableWorker.Result
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.download.DownloadWorker
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import persistence.markCompleted
import persistence.markFailed

private const val TAG = "DownloadWorker"

// Downloads the media named by the "media_id" input and records the outcome in the download table.
internal suspend fun DownloadWorker.runDownloadTask(): Result = coroutineScope {
    val mediaId = inputData.getString("media_id")
        ?: return@coroutineScope Result.failure()

    val download = downloadDao.getDownload(mediaId) ?: return@coroutineScope Result.failure()
    // A row already at status 2 returns success without starting a new transfer or touching any
    // file.
    if (download.status == 2) return@coroutineScope Result.success()

    // Status 1 with zero progress and the start time, before the transfer begins
    downloadDao.updateProgress(mediaId, 1, 0f, 0L, System.currentTimeMillis())
    val output = offlineDownloadManager.createOutputFile(download)

    return@coroutineScope try {
        val headers = Channel.parseHeaders(download.httpHeaders)
        val downloadedBytes = downloadFile(
            download.streamUrl,
            output,
            mediaId,
            headers,
        )

        if (downloadedBytes < 0L) {
            output.abort()
            // Negative count: drop the partial output and finish without an error
            return@coroutineScope Result.success()
        }

        // Commit happens before the zero-byte check, so an empty result is committed and then
        // marked failed.
        val finalPath = output.commit()
        if (downloadedBytes > 0L) {
            downloadDao.markCompleted(
                mediaId,
                finalPath,
                downloadedBytes,
            )
        } else {
            downloadDao.markFailed(
                mediaId,
                "Download produced empty file",
            )
            return@coroutineScope Result.failure()
        }
        Log.i(TAG, "Download completed: ${download.title} ($downloadedBytes bytes)")
        Result.success()
    } catch (e: kotlinx.coroutines.CancellationException) {
        output.abort()
        // NonCancellable lets deleteDownload suspend even though this coroutine is already
        // cancelled. Rethrowing keeps the cancellation moving up to the caller.
        withContext(NonCancellable) { offlineDownloadManager.deleteDownload(mediaId) }
        throw e
    } catch (e: DownloadCancelledException) {
        output.abort()
        downloadDao.markFailed(
            mediaId,
            e.message,
        )
        Result.failure()
    } catch (e: Exception) {
        output.abort()
        Log.e(TAG, "Download failed: ${download.title}", e)
        // The checks run in order and the first match wins, so a message such as "Read timeout"
        // becomes "Connection timed out".
        val friendlyError = when {
            e.message?.contains("timeout", ignoreCase = true) == true -> "Connection timed out"
            e.message?.contains("No space", ignoreCase = true) == true -> "Insufficient storage"
            e.message?.contains("Unable to resolve", ignoreCase = true) == true -> "No internet connection"
            else -> e.message ?: "Unknown error"
        }
        downloadDao.markFailed(
            mediaId,
            friendlyError,
        )
        // The row is marked failed even when a retry follows. A runAttemptCount of 0 or 1 gives a
        // retry, and 2 or more gives a final failure.
        if (runAttemptCount < 2) Result.retry() else Result.failure()
    }
}
