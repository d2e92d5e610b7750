/*
 * Drives the player screen under Robolectric, using the base class's stub server and database.
 * Each test imports the Xtream account, builds a PlayerViewModel for one named channel and sets
 * PlayerScreen with it. It then acts through touches or remote keys and waits on the model's flows
 * or the shared PlayerManager. One PlayerManager serves every model a test creates, so player
 * state such as position or playWhenReady is read from it. Every model is recorded in models, so
 * the cleanup can cancel its coroutines and wait for them before the manager is released.
 */
package app.player2

import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.SavedStateHandle
import app.sync.ActiveProfileLookup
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
import com.brivetor.streamla.domain.model.WatchHistory
import com.brivetor.streamla.download.DownloadStorage
import com.brivetor.streamla.download.OfflineDownloadManager
import com.brivetor.streamla.player.PlayerManager
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A tap on the playing channel brings up the player's controls with the channel's name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerScreenTest : PlaylistTestBase() {
    /**
     * The rule owns the composition that playing() sets, and the node finders read it.
     */
    @get:Rule
    val compose = createComposeRule()
    /**
     * One player for the whole test instance. Every PlayerViewModel built by playing() gets this
     * same object, and releasePlayer() releases it once, after all models have stopped.
     */
    private val manager = PlayerManager(context, OkHttpClient(), prefs, xtreamApi)
    /**
     * Models created by this test, in creation order. releasePlayer() cancels each one's
     * viewModelScope and waits for it.
     */
    private val models = mutableListOf<PlayerViewModel>()
    /** The screen's ViewModel stops, and its last database writes end, before the database closes. */
    @After
    fun releasePlayer() {
        // Each model's scope job is cancelled first. The loop then waits on that job alone before
        // moving to the next. Cancellation handlers that run on the main dispatcher only progress
        // when the main looper is idled, so the looper is pumped while waiting.
        for (job in models.map { it.viewModelScope.coroutineContext.job.apply { cancel() } }) {
            // Each job gets its own ten-second wall-clock deadline. When it passes, the loop stops
            // waiting without failing the test.
            val end = System.currentTimeMillis() + 10_000
            while (!job.isCompleted && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper().also { Thread.sleep(10) }
        }
        // The player is released only after every scope has finished, so no model coroutine can
        // still reach it.
        manager.release()
    }
    /** The player screen playing the stand-in panel's channel [name] ([before] runs first, with its profile). */
    private fun playing(name: String, before: suspend (Channel, Long) -> Unit = { _, _ -> }): PlayerViewModel {
        // A single ProfileRepository is shared by the before hook (for the active profile's id)
        // and the view model, so both see the same profile.
        val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
        // The import and the channel lookup run on the test thread before the model exists. Any
        // watch history the before hook writes is therefore already stored when the model starts.
        // first throws NoSuchElementException if no imported channel has exactly this name.
        val channel = runBlocking {
            sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow()
            db.channelDao().getAll().first().map(ChannelEntity::toDomain).first { it.name == name }
                .also { before(it, ActiveProfileLookup(profiles)) }
        }
        // The channel is chosen only through the "channelId" entry of the SavedStateHandle, as
        // navigation would pass it.
        val model = PlayerViewModel(
            SavedStateHandle(mapOf("channelId" to channel.id)), ChannelRepository(db.channelDao(), prefs),
            EpgRepository(context, db, db.epgDao(), XmltvParser(), OkHttpClient(), prefs, GuideVersion()),
            profiles,
            WatchHistoryRepository(db.watchHistoryDao()), RecordingRepository(db.recordingDao()),
            FavoriteRepository(db.favoriteListDao()), manager, prefs,
            OfflineDownloadManager(context, db.downloadDao(), prefs, DownloadStorage(context)),
        ).also(viewModels::add)
        // The two empty lambdas leave the screen's navigation callbacks with no effect.
        compose.setContent { PlayerScreen({}, {}, model) }
        // The model resolves its channel asynchronously, so tests start only once currentChannel
        // is non-null. The limit is twenty seconds.
        compose.waitUntil(20_000) { model.currentChannel.value != null }
        // The model must be recorded here for releasePlayer() to stop it.
        models += model
        return model
    }

    /**
     * Passes once any node contains text as a substring, visible or not. After ten seconds
     * waitUntil throws and fails the test.
     */
    private fun shows(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun tapShowsTheControls() {
        playing("Harbour News HD")
        // The name is absent before the tap, so the later assertion shows that the tap itself
        // brought up the overlay.
        compose.onNodeWithText("Harbour News HD").assertDoesNotExist()
        compose.onRoot().performTouchInput { click() }
        compose.onNodeWithText("Harbour News HD").assertIsDisplayed()
    }

    /** A film opened without a start, with a saved position, waits for the resume prompt; Resume plays from there. */
    @Test
    fun aFilmWithASavedPositionAsksToResume() {
        // The hook stores a MOVIE entry for the active profile at 120_000 ms (two minutes) before
        // the view model is built. This is the saved position the prompt offers.
        playing("The Quiet Harbour (2019)") { film, profileId ->
            WatchHistoryRepository(db.watchHistoryDao()).insertEntry(WatchHistory(profileId = profileId, channelId = film.id,
                channelName = film.name, programTitle = null, logoUrl = null, streamUrl = "", contentType = "MOVIE", positionMs = 120_000L))
        }
        shows("Resume from")
        // The screen's PlaybackStarter loads the film a second time, after the view model's own start: both ask.
        repeat(20) { compose.waitForIdle(); Thread.sleep(50) }
        // The prompt is clicked only after the idle rounds above, so both loads have asked before
        // the choice is made.
        compose.onNodeWithText("Resume").performClick()
        // Playback must actually reach the saved 120_000 ms. A null player counts as position 0
        // and keeps the wait going.
        compose.waitUntil(20_000) { (manager.exoPlayerStateFlow.value?.currentPosition ?: 0L) >= 120_000L }
        // Once the choice is made, the prompt text must leave the screen.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Resume from", substring = true).fetchSemanticsNodes().isEmpty() }
    }

    /** The overlay's Channels button lists the playing group; Groups leads to another group, whose channel plays. */
    @Test
    fun channelListPlaysAChannelOfAnotherGroup() {
        // The overlay is opened by a tap, as in tapShowsTheControls, before its Channels button
        // can be found.
        val model = playing("Harbour News HD")
        compose.onRoot().performTouchInput { click() }
        compose.onNodeWithText("Channels").performClick()
        shows("City News 24")
        compose.onNodeWithText("Groups").performClick()
        // Sports is matched as a substring, so any extra text on the group's label still matches.
        compose.onNodeWithText("Sports", substring = true).performClick()
        shows("Arena Sports FHD")
        compose.onNodeWithText("Arena Sports FHD").performClick()
        // Success is judged by the model's current channel, not by anything drawn on screen.
        compose.waitUntil(10_000) { model.currentChannel.value?.name == "Arena Sports FHD" }
    }

    /** A switcher list that comes back empty (no favourites) keeps the groups beside its message (ChannelListLoader). */
    @Test
    fun anEmptyFavouritesListKeepsTheGroups() {
        playing("Harbour News HD")
        compose.onRoot().performTouchInput { click() }
        compose.onNodeWithText("Channels").performClick()
        shows("City News 24")
        compose.onNodeWithText("Groups").performClick()
        compose.onNodeWithText("Favourites").performClick()
        shows("No favourites yet.")
        compose.onNodeWithText("Sports", substring = true).assertIsDisplayed()
    }

    /** Left opens the list on the playing channel (focused); Down on the last row wraps to the first, OK plays it. */
    @OptIn(ExperimentalTestApi::class)
    @Test
    fun remoteKeysMoveThroughTheChannelList() {
        // No tap comes first: Left alone opens the channel list.
        val model = playing("Harbour News HD")
        compose.onRoot().performKeyInput { pressKey(Key.DirectionLeft) }
        shows("City News 24")
        compose.waitForIdle()
        // The waitForIdle lets focus settle on the playing channel's row before it is asserted.
        compose.onNodeWithText("Harbour News HD").assertIsFocused()
        // By the doc comment, Harbour News HD is the last row and City News 24 the first. Down
        // from Harbour News HD landing on City News 24 is therefore the wrap.
        compose.onRoot().performKeyInput { pressKey(Key.DirectionDown) }
        compose.onNodeWithText("City News 24").assertIsFocused()
        compose.onRoot().performKeyInput { pressKey(Key.DirectionCenter) }
        compose.waitUntil(10_000) { model.currentChannel.value?.name == "City News 24" }
    }

    /** Remote keys: a number no channel has is dropped, 3 tunes channel 3; play/pause pauses, channel up zaps. */
    @OptIn(ExperimentalTestApi::class)
    @Test
    fun numberKeysTuneAChannelByItsNumber() {
        // Returning the model lets the test read currentChannel and channelNumberInput directly.
        val model = playing("Harbour News HD")
        // Each round advances the main looper by 50 ms of virtual time and sleeps 20 ms of real
        // time. check throws IllegalStateException once ten real seconds have passed without
        // done() holding.
        val until = { done: () -> Boolean ->
            val end = System.currentTimeMillis() + 10_000
            while (!done()) check(System.currentTimeMillis() < end).also { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        }
        // Nine then Nine builds the number 99, which no channel has. The following wait checks
        // that this pending entry is cleared.
        compose.onRoot().performKeyInput { pressKey(Key.Nine); pressKey(Key.Nine); pressKey(Key.MediaPlayPause) }
        // A null channelNumberInput means no digits are pending, so the next digit starts a fresh
        // number.
        until { model.channelNumberInput.value == null }
        compose.onRoot().performKeyInput { pressKey(Key.Three); pressKey(Key.MediaPlayPause) }
        // Both conditions must hold together: channel 3 is Arena Sports FHD, and the player is set
        // to play.
        until { model.currentChannel.value?.name == "Arena Sports FHD" && manager.player?.playWhenReady == true }
        // The same play/pause key now toggles playWhenReady back to false.
        compose.onRoot().performKeyInput { pressKey(Key.MediaPlayPause) }
        until { manager.player?.playWhenReady == false }
        // Channel up steps to the next channel of the group, once the group's list has loaded.
        until { model._zappingSnapshot.value.any { it.name == "Arena Sports FHD" } }
        // Goal TV 4K is the next channel of Arena Sports FHD's group.
        compose.onRoot().performKeyInput { pressKey(Key.ChannelUp) }
        until { model.currentChannel.value?.name == "Goal TV 4K" }
    }
}
