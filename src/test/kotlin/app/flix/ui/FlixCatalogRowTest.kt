package app.flix.ui

import android.app.Application
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToKey
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.data.network.WatchmodeApi
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.SeriesArtRepository
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Flix front page's catalog rows: the first commit's LazyRowContent lays out their cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlixCatalogRowTest : PlaylistTestBase() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun recentlyAddedShowsTheFilms() {
        System.clearProperty(TmdbApi.KEY_SETTING)
        runBlocking { sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow() }
        val client = OkHttpClient()
        val tmdb = TmdbApi(client)
        val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
        val model = FlixViewModel(
            ChannelRepository(db.channelDao(), prefs), profiles, WatchHistoryRepository(db.watchHistoryDao()), FavoriteRepository(db.favoriteListDao()), tmdb,
            WatchmodeApi(client), TmdbCacheRepository(tmdb, db.tmdbCacheDao()), prefs, SeriesArtRepository(db.seriesCoverDao(), db.playlistDao(), xtreamApi),
        ).also(viewModels::add)
        compose.waitUntil(30_000) { model.movieRows.value.size == 3 }
        compose.setContent { FlixHomeRows(model, false, model.movieRows.value, emptyList(), FlixActions({}, {}, {}, {})) }

        compose.waitUntil(30_000) { runCatching { compose.onAllNodes(hasScrollToKeyAction())[0].performScrollToKey("recent:header") }.isSuccess }
        compose.onNodeWithText("Recently Added").assertExists()
        assertTrue(compose.onAllNodesWithText("The Quiet Harbour (2019)").fetchSemanticsNodes().isNotEmpty())
    }
}
