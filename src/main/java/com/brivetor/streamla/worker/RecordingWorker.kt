/*
 * Runs one recording as unique WorkManager work named after its id. enqueue plans it with a delay
 * up to the start time, and stop cancels it. doWork loads the row and marks it RECORDING with its
 * file path. It then uses record to run copy over one connection after another into that file
 * until the end time plus post-roll. The bytes written decide the final status, which is stored
 * even after a stop.
 */
package com.brivetor.streamla.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.AppComponentImpl
import app.di.HiltStreamLaApp
import com.brivetor.streamla.data.db.dao.RecordingDao
import com.brivetor.streamla.data.db.entity.RecordingEntity
import com.brivetor.streamla.data.repository.RecordingRepository
import com.brivetor.streamla.domain.model.RecordingStatus
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Records a channel's stream into a file, from the recording's start until its end (plus its
 * post-roll) or until the work is stopped: the row goes SCHEDULED → RECORDING → COMPLETED with its
 * file, or FAILED when nothing came. WorkManager makes it by its class name (AppWorkerFactory
 * builds only its own three workers); the DAO and the client are the app's singletons.
 */
class RecordingWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Cast from the application at construction, so the worker can run only where the application
     * is HiltStreamLaApp.
     */
    private val component = (context.applicationContext as HiltStreamLaApp).generatedComponent() as AppComponentImpl
    private val recordingDao: RecordingDao = (component.recordingRepository.get() as RecordingRepository).recordingDao
    private val client = component.httpClient.get() as OkHttpClient

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing id reads as -1 and a missing URL as null; an id with no row ends the work as a
        // failure.
        val id = inputData.getLong(KEY_RECORDING_ID, -1L)
        val url = inputData.getString(KEY_STREAM_URL)
        val recording = recordingDao.getById(id) as RecordingEntity? ?: return@withContext Result.failure()
        // A recording deleted or already done has nothing left to record.
        if (recording.status != RecordingStatus.SCHEDULED.name || url == null) return@withContext Result.success()
        // The file is recordings/recording_<id>.ts under filesDir, e.g. recording_7.ts for id 7;
        // mkdirs creates the folder on first use.
        val file = File(File(applicationContext.filesDir, "recordings").apply { mkdirs() }, "recording_$id.ts")
        recordingDao.update(recording.copy(status = RecordingStatus.RECORDING.name, filePath = file.path))
        // The end is endTime plus the post-roll in milliseconds: a 5 minute post-roll adds 300000
        // ms.
        val bytes = record(url, file, recording.endTime + recording.postRollMinutes * 60_000L)
        // A stop cancels this coroutine; the row is still brought to its end state.
        val status = if (bytes > 0) RecordingStatus.COMPLETED else RecordingStatus.FAILED
        // An empty file is deleted and the row stores no path, so a FAILED row never points at a
        // file.
        if (bytes <= 0) file.delete()
        // NonCancellable lets this suspending update finish after cancellation instead of
        // throwing.
        withContext(NonCancellable) {
            recordingDao.update(recording.copy(status = status.name, filePath = file.path.takeIf { bytes > 0 }))
        }
        if (bytes > 0) Result.success() else Result.failure()
    }

    /**
     * Copies the stream at [url] into [file] until [until] passes or the work is stopped; a live
     * stream that the server ends early is fetched again. The bytes written: 0 when none came.
     */
    private fun record(url: String, file: File, until: Long): Long = file.outputStream().use { output ->
        var written = 0L
        // Each pass is one connection. After one that wrote bytes the worker waits RECONNECT_MS
        // and connects again, so a stream dropped at minute 10 of 30 resumes in the same file
        // about a second later.
        while (!isStopped && System.currentTimeMillis() < until) {
            // An IOException from the call, or from a read before any byte, counts as 0. That ends
            // the loop like a refused or empty response.
            val copied = try { copy(url, output, until) } catch (e: IOException) { 0L }
            if (copied <= 0L) break
            written += copied
            Thread.sleep(RECONNECT_MS)
        }
        written
    }

    /** One connection: what the stream sends goes to [output] until it ends, [until] passes or the work is stopped. */
    private fun copy(url: String, output: OutputStream, until: Long): Long {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            // An HLS playlist is no stream to copy (as for downloads): nothing is recorded.
            val playlist = body?.contentType()?.toString().orEmpty().contains("mpegurl", ignoreCase = true)
            // A failed status, a missing body or a playlist content type yields 0 without reading
            // anything.
            if (!response.isSuccessful || body == null || playlist) return 0L
            val input = body.byteStream()
            val buffer = ByteArray(8192)
            var copied = 0L
            while (!isStopped && System.currentTimeMillis() < until) {
                // A read error after some bytes ends only this connection, so record reconnects;
                // before any byte it propagates and recording stops.
                val read = try { input.read(buffer) } catch (e: IOException) { if (copied > 0L) -1 else throw e }
                if (read == -1) break
                output.write(buffer, 0, read)
                copied += read
            }
            return copied
        }
    }

    companion object {
        const val KEY_RECORDING_ID = "recording_id"
        const val KEY_STREAM_URL = "stream_url"
        private const val RECONNECT_MS = 1_000L

        private fun workName(id: Long) = "recording_$id"

        /** Plans recording [id] of the stream at [url], to start at [startTime]. */
        fun enqueue(context: Context, id: Long, url: String, startTime: Long) {
            // A start time in the past gives delay 0, so the work may run at once; a start 90 s
            // ahead gives 90000 ms.
            val delay = (startTime - System.currentTimeMillis()).coerceAtLeast(0L)
            val input = Data.Builder().putLong(KEY_RECORDING_ID, id).putString(KEY_STREAM_URL, url).build()
            val request = OneTimeWorkRequest.Builder(RecordingWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(input)
                .addTag(workName(id))
                .build()
            // KEEP means enqueuing the same id again while its work is pending or running leaves
            // the first request, with its URL and delay.
            WorkManager.getInstance(context).enqueueUniqueWork(workName(id), ExistingWorkPolicy.KEEP, request)
        }

        /** Ends recording [id]: a running one keeps what it has recorded, a planned one never starts. */
        fun stop(context: Context, id: Long) {
            // Uses the same unique name as enqueue; a running worker then sees isStopped and its
            // coroutine is cancelled.
            WorkManager.getInstance(context).cancelUniqueWork(workName(id))
        }
    }
}
