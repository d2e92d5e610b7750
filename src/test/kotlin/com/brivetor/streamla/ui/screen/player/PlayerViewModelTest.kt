/*
 * Tests PlayerViewModel with one shared PlayerManager: catch-up windows from the guide, folder
 * overrides while zapping, and the countdown to the next episode. viewModel builds the model from
 * SavedStateHandle arguments, such as channelId, catchupStart and catchupEnd, or start. Each test
 * imports the Xtream playlist first, then waits through runUntil, which steps the main looper,
 * until the model or the manager reaches the expected state. The manager is released after each
 * test.
 */
package com.brivetor.streamla.ui.screen.player

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.player.state.ErrorState
import app.prefs.FolderOverride
import com.brivetor.streamla.data.db.entity.ChannelEntity
import com.brivetor.streamla.data.parser.XmltvParser
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.data.repository.GuideVersion
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.RecordingRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.download.DownloadStorage
import com.brivetor.streamla.download.OfflineDownloadManager
import com.brivetor.streamla.player.PlayerManager
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Catch-up from the guide: the archive of an Xtream channel plays; a channel without one reports it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerViewModelTest : PlaylistTestBase() {
    // Built as the Hilt graph builds it (SwitchingProvider 22/23, ViewModelFactory case 6).
    private val client = OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
    /**
     * The manager is shared with every model built in this test, which lets runUntil and the
     * assertions read its flows.
     */
    private val manager = PlayerManager(context, client, prefs, xtreamApi)

    /**
     * Catch-up overload that takes the window as epoch milliseconds.
     */
    private fun viewModel(channelId: String, startMs: Long, endMs: Long) =
        viewModel(mapOf("channelId" to channelId, "catchupStart" to startMs, "catchupEnd" to endMs))

    /**
     * The EPG repository gets a plain OkHttpClient, not the timed playback client.
     */
    private fun viewModel(args: Map<String, Any>) = PlayerViewModel(
        SavedStateHandle(args),
        ChannelRepository(db.channelDao(), prefs),
        EpgRepository(context, db, db.epgDao(), XmltvParser(), OkHttpClient(), prefs, GuideVersion()),
        ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao()),
        WatchHistoryRepository(db.watchHistoryDao()), RecordingRepository(db.recordingDao()),
        FavoriteRepository(db.favoriteListDao()), manager, prefs,
        OfflineDownloadManager(context, db.downloadDao(), prefs, DownloadStorage(context)),
    ).also(viewModels::add)

    /**
     * Picks the live channel by its exact name; first throws if no channel has it.
     */
    private suspend fun liveChannel(name: String): Channel =
        db.channelDao().getLiveChannels().first().map(ChannelEntity::toDomain).first { it.name == name }

    /** Runs the main looper (and the player's clock) until [done] holds, for at most 20 s of real time. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        throw AssertionError("timed out; state ${manager.playerStateFlow.value}")
    }

    @After
    fun releasePlayer() = manager.release()

    @Test
    fun catchupWindowPlaysThePanelsArchive() {
        val channel = runBlocking {
            sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow()
            liveChannel("Harbour News HD")
        }
        // Floors the current time to a whole epoch hour and goes back two hours. If it is 14:37,
        // the start becomes 12:00 and the window runs to 12:30.
        val start = (System.currentTimeMillis() / 3_600_000L - 2) * 3_600_000L
        val model = viewModel(channel.id, start, start + 30 * 60_000L)
        runUntil { model.catchupSession.value != null && manager.exoPlayerStateFlow.value != null }
        // The window becomes the panel's timeshift address: minutes, then the start in local time.
        val stamp = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(Date(start))
        // The 30 is the window's length in minutes. The stamp is written in the default time zone,
        // so 12:00 local becomes …:12-00.
        val archive = "${stub.baseUrl}/timeshift/demo/demo/30/$stamp/101.ts"
        assertEquals(archive, model.catchupSession.value!!.streamUrl)
        assertEquals(archive, manager.exoPlayerStateFlow.value!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The panel serves that address: inside the channel's archive window.
        assertEquals(200, client.newCall(Request.Builder().url(archive).build()).execute().use { it.code })
    }

    @Test
    fun channelWithoutArchiveReportsIt() {
        val channel = runBlocking {
            sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow()
            liveChannel("City News 24")
        }
        // A one-hour window ending now, on a channel that has no archive.
        val model = viewModel(channel.id, System.currentTimeMillis() - 3_600_000L, System.currentTimeMillis())
        // Waits for the player's error state, then checks the model's message.
        runUntil { manager.playerStateFlow.value is ErrorState }
        assertEquals("This channel's archive cannot be played.", model.errorMessage.value)
        // No catch-up session is kept after the failure.
        assertNull(model.catchupSession.value)
    }

    /** A channel moved to another folder zaps through that folder (the first commit's PlayerStateCollector2). */
    @Test
    fun zappingFollowsTheFolderAChannelWasMovedTo() {
        val (news, sports) = runBlocking {
            sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow()
            liveChannel("Harbour News HD") to liveChannel("Arena Sports FHD")
        }
        // The override is built from the sports channel's own group and the news group, so the
        // sports channel is now filed in the news folder.
        prefs.channelFolderOverridesState.value = mapOf(sports.id to FolderOverride(sports.groupTitle, news.groupTitle))
        val model = viewModel(mapOf("channelId" to sports.id))
        // Zapping from the moved channel lists the news folder's channels.
        runUntil { model._zappingList.value.any { it.id == news.id } }
        // The home group is the news folder, not the one the channel was imported into.
        assertEquals(news.groupTitle, model.homeGroup)
        // The snapshot still includes the moved sports channel itself.
        assertEquals(true, model._zappingSnapshot.value.any { it.id == sports.id })
    }

    /** An episode played to its end counts down to the next one (auto-play on), which then plays. */
    @Test
    fun anEpisodeAtItsEndCountsDownToTheNext() {
        val (first, second) = runBlocking {
            sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow()
            // Finds the series' episodes by name, limited to SERIES entries and at most 10
            // results.
            val episodes = db.channelDao().searchByTypes("Northern Lights", listOf("SERIES"), 10).first().map(ChannelEntity::toDomain)
            episodes.first { it.name.endsWith("S01 E01") } to episodes.first { it.name.endsWith("S01 E02") }
        }
        prefs.autoplayNextEnabledState.value = true
        // The last 5 s of the 45-minute episode.
        val model = viewModel(mapOf("channelId" to first.id, "start" to 2_695_000L))
        // isReminder marks the countdown shown before the next episode plays.
        runUntil { model.upNext.value?.isReminder == true }
        assertEquals(second.id, model.upNext.value!!.channel.id)
        // Once the countdown ends, the second episode becomes the current channel.
        runUntil { model.currentChannel.value?.id == second.id }
    }
}
