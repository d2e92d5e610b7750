package app.sync

import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.AppComponentImpl
import app.prefs.StreamlaPreferences
import com.brivetor.streamla.StreamLaApp
import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.repository.PlaylistRepository
import com.brivetor.streamla.worker.EpgRefreshWorker
import com.brivetor.streamla.worker.PlaylistRefreshWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/** The refresh workers through the first commit's sync pieces (PlaylistUpdateJob, EpgFetchCoroutine). */
@RunWith(RobolectricTestRunner::class)
class SyncPiecesTest {
    private val context: StreamLaApp = ApplicationProvider.getApplicationContext()
    private val stubs = StubServer().start(0)
    private val component = context.generatedComponent() as AppComponentImpl
    private val db = component.appDatabase.get() as AppDatabase
    private val prefs = component.settings.get() as StreamlaPreferences

    private fun run(worker: Class<out CoroutineWorker>) = runBlocking {
        val builder = TestListenableWorkerBuilder.from(context, worker)
            .setWorkerFactory(context.workManagerConfiguration.workerFactory).setRunAttemptCount(0)
        (builder.build() as CoroutineWorker).doWork()
    }

    @After
    fun close() {
        db.close()
        stubs.stop()
    }

    @Test
    fun aPlaylistBeingUpdatedIsLeftToThatUpdate() {
        val m3u = "${stubs.baseUrl}/playlist.m3u"
        val id = runBlocking { db.playlistDao().insert(PlaylistEntity(name = "List", filePath = m3u, sourceType = "URL", sourceUrl = m3u)) }
        val repository = component.playlistRepository.get() as PlaylistRepository
        runBlocking { repository.getMutex(id).lock() }
        assertEquals(ListenableWorker.Result.retry(), run(PlaylistRefreshWorker::class.java))
        assertEquals(0, runBlocking { db.playlistDao().getById(id)!!.channelCount })
    }

    @Test
    fun guideRefreshRecordsWhenTheGuideWasLoaded() {
        prefs.setEpgUrl("${stubs.baseUrl}/epg.xml.gz")
        assertEquals(ListenableWorker.Result.success(), run(EpgRefreshWorker::class.java))
        assertTrue(prefs.lastEpgRefresh.value as Long > 0L)
    }
}
