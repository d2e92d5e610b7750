/*
 * Tests MultiviewViewModel over an imported M3U playlist: its picker lists the playlist's folders
 * and filters them by the text in urlState. Channels started in slots get their own players, and
 * only slot 0 plays with sound. The picker is checked by collecting uiState and stepping the main
 * looper until the folder names match. Playback is checked on the slot players directly, and
 * releaseAllPlayers must leave no players behind.
 */
package com.brivetor.streamla.ui.screen.multiview

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.domain.model.Channel
import folders.FolderNode
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Multiview: channels picked from the folder list play in their slots, only the focused one aloud. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiviewViewModelTest : PlaylistTestBase() {
    // Built as ViewModelFactory case 5 builds it, with the playback client (SwitchingProvider 22).
    private val client = OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
    /**
     * The model uses the timed playback client and is registered in viewModels.
     */
    private val model = MultiviewViewModel(context, ChannelRepository(db.channelDao(), prefs), client).also(viewModels::add)

    /** Runs the main looper (where the view model's flows run) until the picker lists [names]. */
    @Suppress("UNCHECKED_CAST")
    private fun awaitPicker(names: List<String>) {
        // Polls for up to 2000 × 10 ms, running every queued looper task on each pass.
        repeat(2000) {
            if ((model.uiState.value as List<FolderNode>).map { it.name } == names) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("picker shows ${model.uiState.value}")
    }

    @Test
    fun pickedChannelsPlayInTheirSlots() {
        runBlocking { sync.importPlaylist("Home", "${stub.baseUrl}/playlist.m3u").getOrThrow() }
        // A collector keeps a subscriber on uiState while the picker is checked. It is cancelled
        // once the picker checks are done.
        val picker = model.viewModelScope.launch { model.uiState.collect {} }
        awaitPicker(listOf("News", "Sports"))
        // The text "spo" narrows the picker to the Sports folder only.
        model.urlState.value = "spo"
        awaitPicker(listOf("Sports"))
        picker.cancel()
        val news = Channel("101", "Harbour News HD", null, "News", "${stub.baseUrl}/live/demo/demo/101.ts", 1)
        // The copy changes only the id and the URL.
        val sports = news.copy(id = "103", streamUrl = "${stub.baseUrl}/live/demo/demo/103.ts")
        model.startPlayback(0, news)
        model.startPlayback(1, sports)
        val slots = model.slots.value
        // There are always four slots, even with only two filled.
        assertEquals(4, slots.size)
        assertEquals(news.streamUrl, slots[0].player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Slot 0 plays at full volume and slot 1 is muted.
        assertEquals(listOf(1f, 0f), slots.take(2).map { it.player!!.volume })
        model.releaseAllPlayers()
        // Releasing empties the players collection.
        assertTrue(model.players.isEmpty())
    }
}
