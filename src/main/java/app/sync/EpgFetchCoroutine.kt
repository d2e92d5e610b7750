/*
 * Downloads a guide from a URL and imports it through maybeGunzip and importGuideStream, returning
 * a Result instead of throwing for ordinary errors. With a listener, two lambdas share
 * lastEmittedBytes: one reports DOWNLOADING progress as raw bytes are read, and the other stamps
 * import updates with the bytes read so far. The sync time is saved only when the import succeeds.
 * Cancellation is rethrown, and other exceptions become a failure built by describeFailure.
 */
package app.sync

import app.media.remote.ProgressInputStream
import com.brivetor.streamla.data.repository.EpgRepository
import java.util.concurrent.CancellationException
import okhttp3.Request

@Suppress("FunctionName")
suspend fun EpgRepository.EpgFetchCoroutine(
    url: String,
    progressListener: ((RefreshProgress) -> Unit)?
): Result<Unit> {
    return try {
        // The URL is saved before any network work, so it stays stored even when the download or
        // import fails.
        appPreferences.saveGuideUrl(url)

        val request = Request.Builder().url(url).build()
        val response = fetchWithRetry(request, 2)
        if (!response.isSuccessful) {
            val statusCode = response.code
            // The body of a failed response is never read, so it is closed here before the early
            // return.
            response.close()
            return Result.failure(Exception(describeHttpError(statusCode, url)))
        }

        val body = response.body
            ?: return Result.failure(Exception("The guide server returned an empty response."))
        val contentLength = body.contentLength()
        // Shared by the download and import callbacks
        var lastEmittedBytes = 0L
        val result = body.byteStream().use { raw ->
            if (progressListener == null) {
                importGuideStream(maybeGunzip(raw), null)
            } else {
                // Emits when DOWNLOAD_PROGRESS_BYTES have passed since the last update, or once
                // when a known length is reached. OkHttp gives -1 for an unknown length, which the
                // 1..downloaded range excludes; with a total of 500, reaching 500 emits once and
                // sets lastEmittedBytes to 500, so later reads stop repeating it.
                val downloadForwarder: (Long) -> Unit = { downloaded ->
                    if (downloaded - lastEmittedBytes >= DOWNLOAD_PROGRESS_BYTES ||
                        contentLength in 1..downloaded && lastEmittedBytes < contentLength
                    ) {
                        lastEmittedBytes = downloaded
                        progressListener(
                            RefreshProgress(
                                phase = ImportState.DOWNLOADING,
                                downloadedBytes = downloaded,
                                totalBytes = contentLength
                            )
                        )
                    }
                }
                val trackingStream = ProgressInputStream(raw, downloadForwarder)
                // Updating lastEmittedBytes here means the download threshold is measured from
                // whichever update was sent last.
                val importProgress: (RefreshProgress) -> Unit = { progress ->
                    lastEmittedBytes = trackingStream.bytesRead
                    progressListener(
                        progress.copy(
                            downloadedBytes = lastEmittedBytes,
                            totalBytes = contentLength
                        )
                    )
                }
                importGuideStream(maybeGunzip(trackingStream), importProgress)
            }
        }
        if (result.isSuccess) {
            // The timestamp changes only on success.
            appPreferences.setGuideLastSync(System.currentTimeMillis())
        }
        result
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(Exception(describeFailure(url, e)))
    }
}
