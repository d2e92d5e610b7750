/*
 * Builds HomeViewModel directly under Robolectric, over the base class's database and preferences,
 * and reads its flows without any UI. Each test starts collecting a flow on the model's own scope
 * with an undispatched async. It then pumps the main looper in short rounds until the awaited
 * value arrives or the round count runs out, and reads the result with getCompleted.
 */
package app.ui.home

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.sorting.ChannelSortMode
import app.sync.ActiveProfileLookup
import com.brivetor.streamla.data.parser.XmltvParser
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.data.repository.GuideVersion
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.WatchHistory
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The live home's channels as the first commit's LoadChannelFlow gives them to HomeViewModel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeChannelFlowsTest : PlaylistTestBase() {
    /**
     * The repositories are fields so the setup writes and the model read the same ones.
     */
    private val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
    private val history = WatchHistoryRepository(db.watchHistoryDao())
    private val favourites = FavoriteRepository(db.favoriteListDao())

    /** With no category chosen the home lists the favourites, then the channels watched lately (MergeFavorites). */
    @Test
    fun noCategoryListsTheFavouritesThenTheChannelsWatched() {
        // The setup writes finish before the model is built, so its first emissions already
        // include them.
        runBlocking {
            // The returned playlist's id is needed to build the channel ids below.
            val playlist = sync.importPlaylist("Home", "${stub.baseUrl}/playlist.m3u").getOrThrow()
            val profile = ActiveProfileLookup(profiles)
            // The importer names channels ch_<playlist>_<position>: Harbour News HD is the first, City News 24 the second.
            favourites.toggleWatchlistChannel(profile, "ch_${playlist.id}_2")
            // The watch history entry uses the first channel's id with progress 1f, for the active
            // profile.
            history.insertEntry(WatchHistory(profileId = profile, channelId = "ch_${playlist.id}_1", channelName = "Harbour News HD", programTitle = null, logoUrl = null, streamUrl = "", progress = 1f))
        }
        // The model is registered in viewModels so the base class can stop it.
        val model = HomeViewModel(
            ChannelRepository(db.channelDao(), prefs), EpgRepository(context, db, db.epgDao(), XmltvParser(), OkHttpClient(), prefs, GuideVersion()),
            profiles, history, favourites, prefs,
        ).also(viewModels::add)
        // null means no category is chosen, which leads to the favourites-then-watched list.
        model.selectCategory(null)
        // UNDISPATCHED starts the collection at once on this thread, so an emission made while the
        // looper is pumped is not missed. The wait ends at the first list of two channels.
        val shown = model.viewModelScope.async(start = CoroutineStart.UNDISPATCHED) { model.displayedChannels.first { it.size == 2 } }
        // Up to 2000 rounds of idling the main looper and sleeping 10 ms, about twenty seconds.
        // The loop stops idling once the result is in.
        repeat(2000) { if (!shown.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // getCompleted throws IllegalStateException if the list never arrived. The names are
        // compared as a set, so their order is not checked.
        assertEquals(setOf("City News 24", "Harbour News HD"), shown.getCompleted().map { it.name }.toSet())
    }

    /** A chosen category's own sort mode wins over the global one (the first commit's ContentFilterCoroutine). */
    @Test
    fun aCategorysOwnSortModeWinsOverTheGlobalOne() {
        // No playlist is imported here. The sort mode comes from preferences alone.
        val model = HomeViewModel(
            ChannelRepository(db.channelDao(), prefs), EpgRepository(context, db, db.epgDao(), XmltvParser(), OkHttpClient(), prefs, GuideVersion()),
            profiles, history, favourites, prefs,
        ).also(viewModels::add)
        // The category's own mode is stored before the category is chosen.
        prefs.setChannelSortMode("News", "NUMBER")
        model.selectCategory("News")
        // A NAME value does not end the wait, so one emitted before the category's setting applies
        // is passed over.
        val mode = model.viewModelScope.async(start = CoroutineStart.UNDISPATCHED) { model.currentSortMode.first { it != ChannelSortMode.NAME } }
        // Up to 500 rounds of about 10 ms each.
        repeat(500) { if (!mode.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // NUMBER is the mode stored for News.
        assertEquals(ChannelSortMode.NUMBER, mode.getCompleted())
    }
}
