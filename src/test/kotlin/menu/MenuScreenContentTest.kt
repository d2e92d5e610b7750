/*
 * Imports the stub server's playlist, records one watch-history entry and turns on the resume
 * preference. It then composes MenuScreenContent with a StartViewModel and pumps the main looper
 * until the play callback receives a channel, which must be the one last watched.
 */
package menu

import android.app.Application
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.junit4.createComposeRule
import app.sync.ActiveProfileLookup
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.WatchHistory
import com.brivetor.streamla.ui.screen.start.StartViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** On launch with "resume last channel" on, the start menu plays the channel last watched. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuScreenContentTest : PlaylistTestBase() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun launchPlaysTheLastWatchedChannel() {
        val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
        val history = WatchHistoryRepository(db.watchHistoryDao())
        runBlocking {
            val playlist = sync.importPlaylist("Home", "${stub.baseUrl}/playlist.m3u").getOrThrow()
            // The channel id follows the imported channels' "ch_<playlist id>_<n>" form, so the
            // entry points at a channel the import created.
            history.insertEntry(WatchHistory(profileId = ActiveProfileLookup(profiles), channelId = "ch_${playlist.id}_2", channelName = "City News 24", programTitle = null, logoUrl = null, streamUrl = ""))
        }
        // Set before StartViewModel is created, so its start state is worked out with resuming on.
        prefs.resumeLastChannelState.value = true
        val model = StartViewModel(repository, profiles, history, ChannelRepository(db.channelDao(), prefs), prefs).also(viewModels::add)
        var played: Any? = null
        // Only the first callback, play, records its argument; the other five do nothing.
        compose.setContent { MenuScreenContent({ played = it }, {}, {}, {}, {}, {}, model) }
        // The start state resolves off the main thread; the looper runs until the menu plays it.
        repeat(2000) { if (played == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // The wait ends after at most 2000 rounds of 10 ms, about 20 seconds. If nothing played,
        // the cast of null throws instead of the assertion failing.
        assertEquals("City News 24", (played as Channel).name)
    }
}
