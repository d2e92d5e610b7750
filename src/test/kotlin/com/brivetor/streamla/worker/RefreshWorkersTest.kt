/*
 * Runs PlaylistRefreshWorker and EpgRefreshWorker once each, built through the app's own
 * WorkManager worker factory against a stub server. Tests insert playlist rows or guide programmes
 * straight into the component's database, run a worker's first attempt, and then check its Result,
 * the stored rows and the last-refresh preferences. Success needs every playlist or the guide to
 * load. Any failure returns retry, while the work that can still be done is kept.
 */
package com.brivetor.streamla.worker

import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.AppComponentImpl
import app.prefs.StreamlaPreferences
import com.brivetor.streamla.StreamLaApp
import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.data.db.entity.EpgProgramEntity
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.repository.PlaylistRepository
import app.sync.getMutex
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/** Runs the refresh workers as WorkManager does, through the app's own worker factory (AppWorkerFactory). */
@RunWith(RobolectricTestRunner::class)
class RefreshWorkersTest {
    private val context: StreamLaApp = ApplicationProvider.getApplicationContext()
    private val stubs = StubServer().start(0)
    private val component = context.generatedComponent() as AppComponentImpl
    private val db = component.appDatabase.get() as AppDatabase
    private val prefs = component.settings.get() as StreamlaPreferences
    /**
     * The worker factory from the app's WorkManager configuration builds workers with their
     * dependencies, as at run time.
     */
    private val factory = context.workManagerConfiguration.workerFactory

    /** Runs a worker's first attempt (the builder's default count is 1, a retry). */
    private fun run(worker: Class<out CoroutineWorker>) = runBlocking {
        // The attempt count is set to 0, so the worker sees its first attempt.
        val builder = TestListenableWorkerBuilder.from(context, worker).setWorkerFactory(factory).setRunAttemptCount(0)
        (builder.build() as CoroutineWorker).doWork()
    }

    @After
    fun close() {
        db.close()
        stubs.stop()
    }

    private fun insert(entity: PlaylistEntity) = runBlocking { db.playlistDao().insert(entity) }

    /**
     * Reads channelCount from the playlist row; getById must find the row, or the non-null
     * assertion fails.
     */
    private fun channelCount(id: Long) = runBlocking { db.playlistDao().getById(id)!!.channelCount }

    @Test
    fun playlistRefreshReloadsUrlAndXtreamPlaylists() {
        val m3u = "${stubs.baseUrl}/playlist.m3u"
        val url = insert(PlaylistEntity(name = "List", filePath = m3u, sourceType = "URL", sourceUrl = m3u))
        // An XTREAM row stores the panel address with a username and password instead of a
        // playlist file.
        val panel = insert(PlaylistEntity(name = "Panel", filePath = stubs.baseUrl, sourceType = "XTREAM",
            sourceUrl = stubs.baseUrl, username = "demo", password = "demo"))
        assertEquals(ListenableWorker.Result.success(), run(PlaylistRefreshWorker::class.java))
        assertTrue(channelCount(url) > 0 && channelCount(panel) > 0)
        // A full successful run records a last-refresh time above 0.
        assertTrue(prefs.lastPlaylistRefresh.value as Long > 0L)
    }

    @Test
    fun aFailedPlaylistIsRetriedWithoutStoppingTheOthers() {
        val m3u = "${stubs.baseUrl}/playlist.m3u"
        val url = insert(PlaylistEntity(name = "List", filePath = m3u, sourceType = "URL", sourceUrl = m3u))
        // Only the credentials differ, so this panel's refresh fails while the URL playlist can
        // still load.
        insert(PlaylistEntity(name = "Panel", filePath = stubs.baseUrl, sourceType = "XTREAM",
            sourceUrl = stubs.baseUrl, username = "demo", password = "wrong"))
        assertEquals(ListenableWorker.Result.retry(), run(PlaylistRefreshWorker::class.java))
        assertTrue(channelCount(url) > 0)
        // A partial run is not recorded as a complete sync.
        assertEquals(0L, prefs.lastPlaylistRefresh.value)
    }

    @Test
    fun guideRefreshImportsTheConfiguredGuide() {
        // The guide URL points at a gzip file on the stub.
        prefs.setEpgUrl("${stubs.baseUrl}/epg.xml.gz")
        assertEquals(ListenableWorker.Result.success(), run(EpgRefreshWorker::class.java))
        assertTrue(runBlocking { db.epgDao().getCount() } > 0)
        assertTrue(prefs.lastEpgRefresh.value as Long > 0L)
    }

    /** A guide link that doesn't answer: the run is retried, and programmes that ended over a day ago are gone all the same. */
    @Test
    fun aGuideRefreshPurgesOldProgrammesEvenWhenItsLinkFails() {
        prefs.setEpgUrl("${stubs.baseUrl}/no-such-guide.xml")
        // The first programme ended 29 hours ago, more than a day back; the second runs from an
        // hour ago to an hour ahead.
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        runBlocking {
            db.epgDao().insertAll(listOf(EpgProgramEntity(channelId = "news", title = "Old", description = null, startTime = now - 30 * hour, endTime = now - 29 * hour),
                EpgProgramEntity(channelId = "news", title = "Now", description = null, startTime = now - hour, endTime = now + hour)))
        }
        // The missing guide link makes the run return retry, yet the purge of old programmes must
        // still happen.
        assertEquals(ListenableWorker.Result.retry(), run(EpgRefreshWorker::class.java))
        // The query window from 0 to Long.MAX_VALUE returns every stored programme for news, so
        // only the current one remains.
        assertEquals(listOf("Now"), runBlocking { db.epgDao().getProgramsOnce("news", 0L, Long.MAX_VALUE) }.map { it.title })
    }

    /** The worker goes through PlaylistUpdateJob: a playlist already being updated is left to that update. */
    @Test
    fun aPlaylistBeingUpdatedIsLeftToThatUpdate() {
        val m3u = "${stubs.baseUrl}/playlist.m3u"
        val id = insert(PlaylistEntity(name = "List", filePath = m3u, sourceType = "URL", sourceUrl = m3u))
        // Locks the repository's mutex for this playlist id, so the worker finds an update already
        // under way.
        runBlocking { (component.playlistRepository.get() as PlaylistRepository).getMutex(id).lock() }
        assertEquals(ListenableWorker.Result.retry(), run(PlaylistRefreshWorker::class.java))
        // The worker must leave the locked playlist untouched: no channels are stored and the run
        // asks for a retry.
        assertEquals(0, channelCount(id))
    }
}
