/*
 * Runs offline downloads through the app's own component. OfflineDownloadManager queues unique
 * work named download_<id>, and WorkManager runs it with the app's worker factory on a
 * SynchronousExecutor. The worker records progress in the download rows. Status codes map to
 * states as 0 queued, 1 downloading, 2 downloaded, 3 failed and 4 cancelled, and downloadsFlow and
 * observeDownload expose those states. Queued work waits until the test driver marks its
 * constraints met, so runUntil is what lets a download start.
 */
package com.brivetor.streamla.download

import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.download.CancelledState
import app.download.DownloadedState
import app.download.DownloadingState
import app.download.FailedState
import app.download.IdleState
import app.download.QueuedState
import app.di.AppComponentImpl
import com.brivetor.streamla.StreamLaApp
import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.data.db.entity.DownloadEntity
import com.brivetor.streamla.domain.model.Channel
import java.io.ByteArrayOutputStream
import java.net.URL
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** Offline downloads as the app runs them: its OfflineDownloadManager and WorkManager with the app's worker factory. */
@RunWith(RobolectricTestRunner::class)
class OfflineDownloadTest {
    private val context: StreamLaApp = ApplicationProvider.getApplicationContext()
    private val stubs = StubServer().start(0)
    /**
     * The database and the manager come from the app's generated component, so the test sees the
     * same instances the worker uses.
     */
    private val component = context.generatedComponent() as AppComponentImpl
    private val db = component.appDatabase.get() as AppDatabase
    private val dao = db.downloadDao()
    private val manager = component.offlineDownloadManager.get() as OfflineDownloadManager

    init {
        // The test WorkManager must be initialised before any WorkManager.getInstance call. With
        // SynchronousExecutor, work runs on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setWorkerFactory(context.workManagerConfiguration.workerFactory).setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun close() {
        db.close()
        stubs.stop()
    }

    private fun movie(id: String, url: String) =
        Channel(id, "Film $id", null, "Films", url, 1, contentType = "MOVIE")

    /**
     * single fails unless exactly one work entry exists under the unique name.
     */
    private fun work(id: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork("download_$id").get().single()

    /** Lets the queued work run and waits until its row reaches [status]. */
    private suspend fun runUntil(id: String, status: Int): DownloadEntity {
        // Marks the work's constraints met so it can run, then polls the row every 20 ms for up to
        // 10 s until it reaches the status.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work(id).id)
        return withTimeout(10_000) {
            while (dao.getDownload(id)?.status != status) delay(20)
            dao.getDownload(id)!!
        }
    }

    @Test
    fun queuedMovieIsDownloadedFromTheServer() = runBlocking {
        val out = ByteArrayOutputStream()
        // Writes to this MediaStore URI go into out, so the saved bytes can be compared with the
        // served film. The row's localFilePath must name this URI.
        shadowOf(context.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Video.Media.EXTERNAL_CONTENT_URI}/1"), out)
        assertEquals(QueuedState.INSTANCE, manager.queueChannel(movie("201", "${stubs.baseUrl}/movie/demo/demo/201.mp4")))
        val done = runUntil("201", 2)
        // The film as the panel serves it.
        val bytes = URL("${stubs.baseUrl}/movie/demo/demo/201.mp4").readBytes()
        assertArrayEquals(bytes, out.toByteArray())
        assertEquals("${MediaStore.Video.Media.EXTERNAL_CONTENT_URI}/1", done.localFilePath)
        // totalBytes equals the size the server actually sent.
        assertEquals(bytes.size.toLong(), done.totalBytes)
        assertEquals(DownloadedState(done.localFilePath), manager.observeDownload("201").first())
    }

    @Test
    fun cancelRemovesTheDownloadAndItsWork() = runBlocking {
        manager.queueChannel(movie("202", "${stubs.baseUrl}/movie/demo/demo/202.mkv"))
        manager.deleteDownload("202")
        assertNull(dao.getDownload("202"))
        assertEquals(WorkInfo.State.CANCELLED, work("202").state)
        assertEquals(IdleState.INSTANCE, manager.observeDownload("202").first())
    }

    @Test
    fun failedDownloadIsMarkedFailed() = runBlocking {
        manager.queueChannel(movie("999", "${stubs.baseUrl}/movie/demo/demo/999.mp4"))
        // The stub has no film 999, so the row fails with the HTTP status line as its reason.
        assertEquals("HTTP 404: Not Found", runUntil("999", 3).failureReason)
        // A live-style (HLS) stream is refused before anything is written.
        manager.queueChannel(movie("101", "${stubs.baseUrl}/live/demo/demo/101.m3u8"))
        assertEquals(DownloadEntity.STATUS_FAILED, runUntil("101", 3).status)
        assertEquals(FailedState("This title is a live-style stream and cannot be saved for offline viewing."),
            manager.observeDownload("101").first())
    }

    @Test
    fun rowsMapToOneSetOfStates() = runBlocking {
        fun row(id: String, status: Int) = DownloadEntity(id, "T", "MOVIE", "http://127.0.0.1/$id.mp4", null, "G", null, null,
            null, status, progressPercent = 0.5f, localFilePath = "/p", failureReason = "r")
        // One row for each status from 0 to 4. Every row carries progress, path and reason, so
        // each state shows which fields it takes.
        for (status in 0..4) dao.upsert(row("m$status", status))
        assertEquals(mapOf("m0" to QueuedState.INSTANCE, "m1" to DownloadingState(0.5f), "m2" to DownloadedState("/p"),
            "m3" to FailedState("r"), "m4" to CancelledState.INSTANCE), manager.downloadsFlow.first())
        // A done entry is not queued again; only a failed one is retried.
        assertEquals(DownloadedState("/p"), manager.queueChannel(movie("m2", "http://127.0.0.1/m2.mp4")))
        manager.retryDownload("m1")
        manager.retryDownload("m3")
        // Retrying m1, which is still downloading (1), leaves it unchanged. Retrying the failed m3
        // resets it to queued (0) and enqueues new work for it.
        assertEquals(listOf(1, 0), listOf(dao.getDownload("m1")!!.status, dao.getDownload("m3")!!.status))
        assertEquals(WorkInfo.State.ENQUEUED, work("m3").state)
    }
}
