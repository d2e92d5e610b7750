/*
 * Runs one recording end to end against a local stub server. A Recording row is inserted through
 * the app component's repository. RecordingWorker is then run directly with that row's id and a
 * stream URL on the stub. Finally RecordingsViewModel is polled, first until the finished
 * recording is listed and then, after delete, until both the row and its file are gone. runUntil
 * drives Robolectric's main looper, because the view model's flow updates are only seen while that
 * looper runs.
 */
package com.brivetor.streamla.ui.screen.recordings

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.di.AppComponentImpl
import app.sync.RecordingInsertCoroutine
import com.brivetor.streamla.StreamLaApp
import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.data.repository.RecordingRepository
import com.brivetor.streamla.domain.model.Recording
import com.brivetor.streamla.worker.RecordingWorker
import java.io.File
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** A recording as the player plans it: RecordingWorker records the live stream until its end; the list shows it; Delete removes it. */
@RunWith(RobolectricTestRunner::class)
class RecordingsViewModelTest {
    private val context: StreamLaApp = ApplicationProvider.getApplicationContext()
    /**
     * start(0) binds the stub to any free port, so every URL is built from baseUrl rather than
     * from a fixed address.
     */
    private val stubs = StubServer().start(0)
    private val component = context.generatedComponent() as AppComponentImpl
    private val repository = component.recordingRepository.get() as RecordingRepository

    @After
    fun close() {
        (component.appDatabase.get() as AppDatabase).close()
        stubs.stop()
    }

    /** Runs the main looper until [done] holds, for at most 10 s. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Fails the test instead of looping forever once 10 s of real time have passed; each
            // pass moves the looper's clock 50 ms.
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aRecordingRecordsTheStreamUntilItsEndThenIsListedAndDeleted() {
        val now = System.currentTimeMillis()
        val id = runBlocking {
            repository.RecordingInsertCoroutine(Recording(channelId = "harbour.news", channelName = "Harbour News HD",
                programTitle = "Manual Recording", startTime = now, endTime = now + 2_000, postRollMinutes = 0))
        }
        val input = workDataOf(RecordingWorker.KEY_RECORDING_ID to id, RecordingWorker.KEY_STREAM_URL to "${stubs.baseUrl}/live/demo/demo/101.ts")
        val worker = TestListenableWorkerBuilder.from(context, RecordingWorker::class.java).setInputData(input).build() as CoroutineWorker
        // doWork runs to completion inside runBlocking, so the file exists before the view model
        // is created.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })

        val model = RecordingsViewModel(repository)
        // A collector is kept on completed for the view model's lifetime, so its value follows the
        // database while runUntil polls it.
        model.viewModelScope.launch { model.completed.collect {} }
        runUntil { (model.completed.value as List<*>).isNotEmpty() }
        val recording = (model.completed.value as List<*>).single() as Recording
        // The worker must have set filePath on the completed row; the non-null assertion fails the
        // test otherwise.
        val file = File(recording.filePath!!)
        assertTrue(file.length() > 0)

        model.delete(context, recording)
        runUntil { (model.completed.value as List<*>).isEmpty() && !file.exists() }
    }
}
