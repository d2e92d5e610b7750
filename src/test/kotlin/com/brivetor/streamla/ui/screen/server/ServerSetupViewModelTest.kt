/*
 * Checks that ServerSetupViewModel keeps the local catalogue in step with a stub server while it
 * exists, and that disconnecting clears its state. The stub serves a temporary copy of stubs/data,
 * so a test can rewrite streamla.json while it runs. An OkHttp interceptor counts responses from
 * the /sources/status endpoint, which shows how far the view model's watching has got. waitFor
 * advances the main looper's clock in large steps, so timed waits elapse without real delay. Each
 * test cancels the view model's scope at the end, which stops its background work before the
 * server is stopped.
 */
package com.brivetor.streamla.ui.screen.server

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.data.network.StreamLaApi
import com.brivetor.streamla.data.preferences.BackendPreferences
import com.brivetor.streamla.data.repository.AddedOrderScope
import com.brivetor.streamla.data.repository.GuideTestBase
import com.brivetor.streamla.data.repository.RemoteCatalogSync
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.server.setup.ServerSetupActions
import app.server.setup.ServerSetupUiState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer

/** The server setup screen keeps the catalogue in step with the server while it is open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerSetupViewModelTest : GuideTestBase() {
    private val data = Files.createTempDirectory("streamla").toFile().also { File("stubs/data").copyRecursively(it, true) }
    private val server = StubServer(data).start(0)
    private val statusAnswers = AtomicInteger()
    private val backend = BackendPreferences(context)
    /**
     * The interceptor counts a response only after proceed returns, so statusAnswers counts
     * answered status requests, not attempts.
     */
    private val api = StreamLaApi(
        OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request()).also { if (chain.request().url.encodedPath.endsWith("/sources/status")) statusAnswers.incrementAndGet() }
        }.build(),
        backend,
    )

    @After
    fun stopServer() {
        server.stop()
        data.deleteRecursively()
    }

    /** Runs the main looper, 31 s of its clock at a time, until [done] holds (at most 20 s of real time). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // A 50 ms real sleep follows each looper step, so network and database work off the
            // main thread can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
            Thread.sleep(50)
        }
        // Asserted again after the loop, so running out of time fails the test instead of passing
        // silently.
        assertTrue(done())
    }

    @Test
    fun aSourceTurningReadyOnTheServerIsImported() {
        val sources = File(data, "streamla.json")
        // Every source marked READY is rewritten as SYNCING before the view model exists, so its
        // first sync finds nothing to import.
        sources.writeText(sources.readText().replace("\"READY\"", "\"SYNCING\""))
        runBlocking { api.registerDevice(server.baseUrl).getOrThrow() }
        val remote = RemoteCatalogSync(db, api, backend, db.playlistDao(), db.channelDao(), repo, AddedOrderScope())
        val viewModel = ServerSetupViewModel(api, backend, remote)
        // The sync on open finds nothing ready; the watcher's first answer is its starting point.
        waitFor { statusAnswers.get() >= 2 }
        // The sources are flipped back to READY after the watcher has answered at least twice, so
        // only its later polls can see the change.
        sources.writeText(sources.readText().replace("\"SYNCING\"", "\"READY\""))
        // Success means a STREAMLA playlist exists with at least one channel stored under its id.
        waitFor { runBlocking { db.playlistDao().getAllOnce().any { it.sourceType == "STREAMLA" && db.channelDao().getCountByPlaylist(it.id) > 0 } } }
        viewModel.viewModelScope.cancel()
    }

    /** Disconnect forgets the server and this device's pairing; the screen asks for an address again. */
    @Test
    fun disconnectForgetsTheServer() {
        runBlocking { api.registerDevice(server.baseUrl).getOrThrow() }
        val remote = RemoteCatalogSync(db, api, backend, db.playlistDao(), db.channelDao(), repo, AddedOrderScope())
        val viewModel = ServerSetupViewModel(api, backend, remote)
        // Runs the disconnect action through ServerSetupActions.
        ServerSetupActions(3, viewModel)()
        // A new BackendPreferences instance on the same context is checked, not the backend field.
        assertFalse(BackendPreferences(context).isConfigured())
        // The UI state must equal a freshly constructed default, the state that asks for an
        // address.
        assertEquals(ServerSetupUiState(), viewModel.uiState.value)
        // syncJob is asserted to be set and cancelled by the disconnect.
        assertTrue(viewModel.syncJob!!.isCancelled)
        viewModel.viewModelScope.cancel()
    }
}
