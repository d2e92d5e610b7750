/*
 * Drives DetailScreen and CastRow under Robolectric with a DetailViewModel built by model().
 * model() sets the TmdbApi and WatchmodeApi settings to stub.baseUrl and sets the default locale.
 * It then imports the playlist and, when asked, picks the imported film of that title. Each test
 * waits for the model's state flows to fill, before or after setting content, and then checks the
 * texts drawn.
 */
package app.detail

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.Modifier
import androidx.lifecycle.SavedStateHandle
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.data.network.WatchmodeApi
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.download.DownloadStorage
import com.brivetor.streamla.download.OfflineDownloadManager
import com.brivetor.streamla.ui.screen.detail.DetailViewModel
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The detail screen shows a title's details, where to watch it and similar titles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailScreenTest : PlaylistTestBase() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsDetails() = runBlocking {
        val model = model("EN - The Quiet Harbour (2019) [4K]")
        // Polls every 10 ms, at most 2000 times, until both similarTitles and streaming hold
        // entries; the loop never fails by itself, so a timeout shows up as a missing text below.
        repeat(2000) { if (model.similarTitles.value.isEmpty() || model.uiState.value.streaming.isEmpty()) Thread.sleep(10) }
        compose.setContent { DetailScreen({}, { _, _ -> }, {}, model) }
        compose.waitForIdle()
        compose.onNodeWithText("Back", useUnmergedTree = true)
        compose.onNodeWithText("The Quiet Harbour").assertExists()
        compose.onNodeWithText("Where to watch").assertExists()
        compose.onNodeWithText("More like this").assertExists()
        compose.onNodeWithText("Paper Lanterns").assertExists()
        Unit
    }

    /** A film of the playlist offers its TMDB trailer, and My List takes it in. */
    @Test
    fun trailerAndMyList() = runBlocking {
        val model = model("The Quiet Harbour (2019)", asChannel = true)
        compose.setContent { DetailScreen({}, { _, _ -> }, {}, model) }
        // Waits up to 20 seconds for the model to set trailerUrl, and only then looks for the
        // Trailer button.
        compose.waitUntil(20_000) { model.trailerUrl.value != null }
        compose.onNodeWithText("Trailer").assertExists()
        compose.onNodeWithText("My List").performClick()
        // runCatching turns a failed assertion into false, so waitUntil keeps retrying the lookup
        // for up to 10 seconds until the label changes.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("In My List").assertExists() }.isSuccess }
        Unit
    }

    /** The cast of a film comes from TMDB; a click on an actor shows the playlist's titles the actor plays in. */
    @Test
    fun anActorOfTheCastShowsTheirTitles() {
        val detail = model("The Quiet Harbour (2019)", asChannel = true)
        // Same polling as showsDetails, here on cast and streaming, done before any content is set
        // because CastRow receives the cast as a plain list.
        repeat(2000) { if (detail.uiState.value.cast.isEmpty() || detail.uiState.value.streaming.isEmpty()) Thread.sleep(10) }
        val tmdbApi = TmdbApi(OkHttpClient())
        val flix = flixViewModel()
        // The cast is read once here as strings, so CastRow shows exactly what the model held when
        // the poll above ended.
        compose.setContent { CastRow(detail.uiState.value.cast.map { it.toString() }, Modifier, flix) }
        compose.onNodeWithText("Ada Marsh").performClick()
        // Only this title is waited for, up to 30 seconds; the other two are then checked once,
        // without waiting.
        compose.waitUntil(30_000) { runCatching { compose.onNodeWithText("The Long Road").assertExists() }.isSuccess }
        compose.onNodeWithText("Paper Lanterns (2018)").assertExists()
        compose.onNodeWithText("The Quiet Harbour (2019)").assertExists()
    }

    /** The detail model of [title]; [asChannel] opens it as the playlist's film of that name. */
    private fun model(title: String, asChannel: Boolean = false): DetailViewModel {
        // The URL and key settings are set before TmdbApi, WatchmodeApi and the model are built
        // below.
        System.setProperty(TmdbApi.URL_SETTING, stub.baseUrl + "/tmdb")
        System.setProperty(TmdbApi.KEY_SETTING, "stub-tmdb-key")
        System.setProperty(WatchmodeApi.URL_SETTING, stub.baseUrl + "/watchmode")
        System.setProperty(WatchmodeApi.KEY_SETTING, "stub-watchmode-key")
        // Changes the JVM-wide default locale before the model is built; nothing here sets it
        // back.
        Locale.setDefault(Locale.US)
        // The playlist is imported on every call, and getOrThrow fails the test when the import's
        // Result is a failure.
        runBlocking { sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow() }
        // Takes the first emission of getAll(); with asChannel false the predicate is always
        // false, so film is null and no channelId is passed.
        val film = runBlocking { db.channelDao().getAll().first() }.firstOrNull { asChannel && it.name == title }
        val client = OkHttpClient()
        val tmdbApi = TmdbApi(client)
        // listOfNotNull adds the channelId pair only when film was found, e.g. title alone for
        // showsDetails; the model is then added to viewModels.
        return DetailViewModel(
            SavedStateHandle(mapOf("title" to title) + listOfNotNull(film?.let { "channelId" to it.tvgId })),
            OfflineDownloadManager(context, db.downloadDao(), prefs, DownloadStorage(context)),
            ChannelRepository(db.channelDao(), prefs), tmdbApi, TmdbCacheRepository(tmdbApi, db.tmdbCacheDao()),
            WatchmodeApi(client), WatchHistoryRepository(db.watchHistoryDao()),
            ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao()),
            FavoriteRepository(db.favoriteListDao()),
        ).also(viewModels::add)
    }
}
