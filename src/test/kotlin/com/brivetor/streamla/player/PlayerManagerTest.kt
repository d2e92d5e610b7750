/*
 * Runs PlayerManager under Robolectric against a StubServer: it plays a live HLS channel, picks
 * the MIME type for a media item, treats a 403 as final and retries an unreachable stream. Each
 * test starts playback and then steps the main looper through runUntil until the manager's state
 * flows reach the expected state. After each test, close releases the player and then stops the
 * server.
 */
package com.brivetor.streamla.player

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.media3.common.C
import androidx.test.core.app.ApplicationProvider
import app.player.state.BufferingState
import app.player.state.ErrorState
import app.player.state.IdleState
import app.prefs.StreamlaPreferences
import com.brivetor.streamla.data.network.XtreamApi
import com.brivetor.streamla.data.parser.M3uParser
import com.brivetor.streamla.domain.model.Channel
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * start(0) binds any free port, and every stream URL below is built from baseUrl. JUnit
     * creates a new class instance for each test, so each test gets its own server and manager.
     */
    private val stubs = StubServer().start(0)

    // Built as the Hilt graph builds it (SwitchingProvider 22): the playback client is the base
    // client without cache and with 8 s / 15 s timeouts (23); XtreamApi takes the bulk client (14).
    private val client = OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
    /**
     * The same timed client serves both playback and XtreamApi.
     */
    private val manager = PlayerManager(context, client, StreamlaPreferences(context), XtreamApi(client, M3uParser()))

    @After
    fun close() {
        // The player is released before the server goes down.
        manager.release()
        stubs.stop()
    }

    /**
     * Only the stream URL changes between tests; the rest of the channel is fixed.
     */
    private fun channel(url: String) = Channel("101", "Harbour News HD", null, "News", url, 1)

    /** Runs the main looper (and the player's clock) in small steps until [done] holds. */
    private fun runUntil(done: () -> Boolean) {
        // Stepping the shadowed main looper advances its virtual clock, which drives the player's
        // callbacks.
        val looper = shadowOf(Looper.getMainLooper())
        // The 20 s budget is measured in real time, not in looper time.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (done()) return
            // Each 50 ms step moves the player's clock forward. The short sleep lets work on other
            // threads, such as network loads, make progress before the next check.
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // The message includes the last state, so a timeout shows where playback stopped.
        throw AssertionError("timed out; state ${manager.playerStateFlow.value}")
    }

    @Test
    fun playsLiveChannelFromPanel() {
        val url = "${stubs.baseUrl}/live/demo/demo/101.m3u8"
        // C.TIME_UNSET passes no start position.
        manager.playChannel(channel(url), C.TIME_UNSET)
        // playChannel sets the player on exoPlayerStateFlow before it returns, as the non-null
        // assertion here requires.
        val player = manager.exoPlayerStateFlow.value!!
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The HLS playlist is fetched through the manager's data source, so the item turns live.
        runUntil { manager.playerStateFlow.value !is IdleState && player.isCurrentMediaItemLive }
        // Becoming live is not enough on its own: the state must also not have ended in an error.
        assertTrue(manager.playerStateFlow.value !is ErrorState)
    }

    @Test
    fun mimeTypeAndErrorRules() {
        // Only a URL that mentions m3u8 without ending in it is forced to HLS.
        assertEquals("application/x-mpegURL",
            PlayerManager.buildMediaItem(manager, "http://host/play?format=m3u8").localConfiguration!!.mimeType)
        // A URL ending in .m3u8 gets no MIME type, so the type is left for the player to work out.
        assertNull(PlayerManager.buildMediaItem(manager, "http://host/live/u/p/1.m3u8").localConfiguration!!.mimeType)
        // A 403 from the panel (this account may not have .ts) is final: no retry, the account message.
        manager.play("${stubs.baseUrl}/live/hlsonly/hlsonly/101.ts", C.TIME_UNSET)
        runUntil { manager.playerStateFlow.value is ErrorState }
        assertTrue((manager.playerStateFlow.value as ErrorState).message.startsWith("The provider refused this account"))
        // A retry count of zero shows the refusal skipped the retry path completely.
        assertEquals(0, manager.retryCount)
    }

    @Test
    fun unreachableStreamIsRetriedFourTimesThenFails() {
        val url = "${stubs.baseUrl}/live/demo/demo/101.ts"
        // The server is stopped before playback starts, so every connection attempt fails.
        stubs.stop()
        manager.play(url, C.TIME_UNSET)
        // Waiting first for Buffering with one retry proves a retry happens before the final
        // error.
        runUntil { manager.playerStateFlow.value is BufferingState && manager.retryCount == 1 }
        runUntil { manager.playerStateFlow.value is ErrorState }
        // The count stops at four, and then the error state is reported.
        assertEquals(4, manager.retryCount)
        assertTrue((manager.playerStateFlow.value as ErrorState).message.startsWith("Could not reach the stream"))
    }
}
