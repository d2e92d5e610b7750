package com.brivetor.streamla.download

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.download.DownloadCancelledException
import app.download.DownloadOutputTarget
import app.download.runDownloadTask
import com.brivetor.streamla.data.db.dao.DownloadDao
import com.brivetor.streamla.data.db.dao.setStatus
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

@HiltWorker
class DownloadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    val downloadDao: DownloadDao,
    val offlineDownloadManager: OfflineDownloadManager,
    @Named("bulk") private val client: OkHttpClient,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        runDownloadTask()
    }

    suspend fun downloadFile(
        url: String,
        target: DownloadOutputTarget,
        mediaId: String,
        headers: Map<String, String>,
    ): Long {
        val request = Request.Builder().url(url).apply {
            headers.forEach { (key, value) -> header(key, value) }
        }.build()
        val response = client.newCall(request).execute()
        // The response is closed on each early exit because response.use only covers the copy
        // below.
        if (!response.isSuccessful) {
            response.close()
            throw Exception("HTTP ${response.code}: ${response.message}")
        }
        val body = response.body ?: run {
            response.close()
            throw Exception("Empty response body")
        }

        val total = body.contentLength()
        // HLS playlists cannot be stored as a single offline file
        val contentType = body.contentType()?.toString()?.lowercase().orEmpty()
        // The query string is removed first so a playlist URL carrying tokens after "?" is still
        // matched by its extension.
        val looksLikeHlsByPath = url.substringBefore('?').endsWith(".m3u8", ignoreCase = true)
        // Either a mpegurl content type or a .m3u8 path rejects the response before any bytes are
        // written, and the cancellation exception sends doWork to the failure path.
        if (contentType.contains("mpegurl") || looksLikeHlsByPath) {
            response.close()
            throw DownloadCancelledException("This title is a live-style stream and cannot be saved for offline viewing.")
        }

        return response.use {
            body.byteStream().use { input ->
                target.openOutputStream().use { output ->
                    var bytesCopied = 0L
                    val buffer = ByteArray(8192)
                    var read: Int
                    var lastReportedBytes = 0L
                    while (input.read(buffer).also { read = it } != -1) {
                        // A stop request is checked once per chunk read, before the chunk is
                        // written; the record goes to status 0 and -1 tells doWork to return
                        // success without marking the download completed.
                        if (isStopped) {
                            downloadDao.setStatus(mediaId, 0)
                            return -1L
                        }
                        output.write(buffer, 0, read)
                        bytesCopied += read
                        // With an unknown length (contentLength of -1) progress stays at 0;
                        // otherwise it is the copied fraction, e.g. 1,048,576 of 4,194,304 bytes
                        // gives 0.25, clamped so a body longer than announced never exceeds 1.
                        val progress = if (total <= 0) 0f else (bytesCopied.toFloat() / total).coerceIn(0f, 1f)
                        // Progress is written at most once per 512 KiB copied, e.g. a 10 MiB file
                        // gives 20 writes instead of one per 8 KiB chunk.
                        if (bytesCopied - lastReportedBytes >= PROGRESS_STEP_BYTES) {
                            lastReportedBytes = bytesCopied
                            downloadDao.updateProgress(
                                mediaId,
                                1,
                                progress,
                                bytesCopied,
                                System.currentTimeMillis(),
                            )
                        }
                    }
                    bytesCopied
                }
            }
        }
    }

    companion object {
        const val KEY_MEDIA_ID = "media_id"
        private const val TAG = "DownloadWorker"
        private const val PROGRESS_STEP_BYTES = 512 * 1024L
    }
}
