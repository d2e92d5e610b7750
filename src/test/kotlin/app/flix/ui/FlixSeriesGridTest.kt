package app.flix.ui

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasClickAction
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A Flix section's series grid draws the first commit's FlixItemRenderer cards: a clickable card with the name, seasons and episodes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h1600dp")
class FlixSeriesGridTest : PlaylistTestBase() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theSeriesGridShowsSeasonsAndEpisodes() {
        runBlocking { sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow() }
        val client = OkHttpClient()
        val tmdb = TmdbApi(client)
        val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
        val model = FlixViewModel(
            ChannelRepository(db.channelDao(), prefs), profiles, WatchHistoryRepository(db.watchHistoryDao()), FavoriteRepository(db.favoriteListDao()), tmdb,
            WatchmodeApi(client), TmdbCacheRepository(tmdb, db.tmdbCacheDao()), prefs, SeriesArtRepository(db.seriesCoverDao(), db.playlistDao(), xtreamApi),
        ).also(viewModels::add)
        compose.waitUntil(20_000) { model.upcomingTitles.value.any { it.name == "Northern Lights" } }
        compose.setContent { FlixTitleGrid(model, true, "__all__", emptyList(), model.upcomingTitles.value, FlixActions({}, {}, {}, {})) }

        compose.onNode(hasText("Northern Lights") and hasText("2S \u00b7 3E") and hasClickAction()).assertExists()
        compose.onNode(hasText("The Long Road") and hasText("1S \u00b7 2E")).assertExists()
    }
}
