package com.brivetor.streamla.worker

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.prefs.StreamlaPreferences
import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.data.db.appDatabase
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.network.XtreamApi
import com.brivetor.streamla.data.parser.M3uParser
import com.brivetor.streamla.data.parser.XmltvParser
import com.brivetor.streamla.data.provider.EpgUrlResolver
import com.brivetor.streamla.data.repository.AddedOrderScope
import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.data.repository.EpgSync
import com.brivetor.streamla.data.repository.GuideVersion
import com.brivetor.streamla.data.repository.PlaylistRepository
import com.brivetor.streamla.data.repository.SeriesArtRepository
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/** Runs the refresh workers as WorkManager would, with the objects the Hilt graph gives them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefreshWorkersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val stubs = StubServer().start(0)
    private val db = appDatabase(context)
    private val prefs = StreamlaPreferences(context)
    private val client = OkHttpClient()
    private val epg = EpgRepository(context, db, db.epgDao(), XmltvParser(), client, prefs, GuideVersion())
    private val xtream = XtreamApi(client, M3uParser())
    private val playlists = PlaylistRepository(context, db, db.playlistDao(), db.channelDao(), M3uParser(), client, xtream,
        epg, EpgSync(epg, prefs, db.playlistDao(), WorkScheduler(context, prefs)), EpgUrlResolver(client),
        SeriesArtRepository(db.seriesCoverDao(), db.playlistDao(), xtream), AddedOrderScope())

    /** Builds each worker with the arguments AppWorkerFactory passes it. */
    private val factory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, params: WorkerParameters) =
            if (workerClassName == EpgRefreshWorker::class.java.name) EpgRefreshWorker(appContext, params, epg)
            else PlaylistRefreshWorker(appContext, params, playlists, prefs)
    }

    /** Runs a worker's first attempt (the builder's default count is 1, a retry). */
    private fun run(worker: Class<out CoroutineWorker>) = runBlocking {
        val builder = TestListenableWorkerBuilder.from(context, worker).setWorkerFactory(factory).setRunAttemptCount(0)
        (builder.build() as CoroutineWorker).doWork()
    }

    @After
    fun close() {
        db.close()
        stubs.stop()
    }

    private fun insert(entity: PlaylistEntity) = runBlocking { db.playlistDao().insert(entity) }

    private fun channelCount(id: Long) = runBlocking { db.playlistDao().getById(id)!!.channelCount }

    @Test
    fun playlistRefreshReloadsUrlAndXtreamPlaylists() {
        val m3u = "${stubs.baseUrl}/playlist.m3u"
        val url = insert(PlaylistEntity(name = "List", filePath = m3u, sourceType = "URL", sourceUrl = m3u))
        val panel = insert(PlaylistEntity(name = "Panel", filePath = stubs.baseUrl, sourceType = "XTREAM",
            sourceUrl = stubs.baseUrl, username = "demo", password = "demo"))
        assertEquals(ListenableWorker.Result.success(), run(PlaylistRefreshWorker::class.java))
        assertTrue(channelCount(url) > 0 && channelCount(panel) > 0)
        assertTrue(prefs.lastPlaylistRefresh.value as Long > 0L)
    }

    @Test
    fun aFailedPlaylistIsRetriedWithoutStoppingTheOthers() {
        val m3u = "${stubs.baseUrl}/playlist.m3u"
        val url = insert(PlaylistEntity(name = "List", filePath = m3u, sourceType = "URL", sourceUrl = m3u))
        insert(PlaylistEntity(name = "Panel", filePath = stubs.baseUrl, sourceType = "XTREAM",
            sourceUrl = stubs.baseUrl, username = "demo", password = "wrong"))
        assertEquals(ListenableWorker.Result.retry(), run(PlaylistRefreshWorker::class.java))
        assertTrue(channelCount(url) > 0)
        // A partial run is not recorded as a complete sync.
        assertEquals(0L, prefs.lastPlaylistRefresh.value)
    }

    @Test
    fun guideRefreshImportsTheConfiguredGuide() {
        prefs.setEpgUrl("${stubs.baseUrl}/epg.xml.gz")
        assertEquals(ListenableWorker.Result.success(), run(EpgRefreshWorker::class.java))
        assertTrue(runBlocking { db.epgDao().getCount() } > 0)
    }
}
