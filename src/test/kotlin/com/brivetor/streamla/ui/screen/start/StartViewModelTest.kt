/*
 * Checks the state StartViewModel computes at app start from a playlist imported from the stub
 * server and a watch-history entry. startupState creates a fresh view model each time, waits for
 * the first non-null startupState, and then cancels the model's scope. So the second call sees the
 * hidden-channel setting as it stands at that moment.
 */
package com.brivetor.streamla.ui.screen.start

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.sync.ActiveProfileLookup
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.WatchHistory
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Where the app opens: with "resume last channel" on, the channel last watched, while it is still listed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartViewModelTest : PlaylistTestBase() {
    /**
     * The profile and history repositories sit on the base class's db and prefs, so they share
     * data with the view model's other repositories.
     */
    private val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
    private val history = WatchHistoryRepository(db.watchHistoryDao())

    private fun startupState(): StartupState {
        val viewModel = StartViewModel(repository, profiles, history, ChannelRepository(db.channelDao(), prefs), prefs).also(viewModels::add)
        // UNDISPATCHED starts collecting immediately on the calling thread, so the wait for the
        // first non-null value is in place before the looper is idled.
        val state = viewModel.viewModelScope.async(start = CoroutineStart.UNDISPATCHED) { viewModel.startupState.filterNotNull().first() }
        // Idles the main looper up to 2000 times with 10 ms sleeps; getCompleted below throws if
        // the state still has not arrived.
        repeat(2000) { if (!state.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        return state.getCompleted().also { viewModel.viewModelScope.cancel() }
    }

    @Test
    fun theLastWatchedChannelIsOfferedUntilItIsHidden() {
        val cityNews = runBlocking {
            val playlist = sync.importPlaylist("Home", "${stub.baseUrl}/playlist.m3u").getOrThrow()
            // The importer names channels ch_<playlist>_<position>: City News is the second.
            "ch_${playlist.id}_2".also {
                // The entry is stored under the profile id that ActiveProfileLookup returns for
                // these profiles.
                history.insertEntry(WatchHistory(profileId = ActiveProfileLookup(profiles), channelId = it, channelName = "City News 24", programTitle = null, logoUrl = null, streamUrl = ""))
            }
        }
        prefs.resumeLastChannelState.value = true
        // The whole StartupState is compared; its last field must be the City News id.
        assertEquals(StartupState(true, true, null, cityNews), startupState())
        // Only the hidden set changes; the history entry stays, so a null result comes from hiding
        // alone.
        prefs.hiddenChannelsState.value = setOf(cityNews)
        assertEquals(null, startupState().lastChannelId)
    }
}
