/*
 * Checks that a film in the active profile's watch history brings up the Recommended for You row
 * on the Flix home. The test points TmdbApi at stub.baseUrl with a key, imports the playlist and
 * resolves the profile before any model exists. It waits for three movie rows and records a 30%
 * watch of one film. It then draws FlixHomeRows and scrolls to the recommended header.
 */
package app.flix.ui

import android.app.Application
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToKey
import app.sync.ActiveProfileLookup
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.WatchHistory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Flix front page (FlixListContent): a film in Continue Watching brings "Recommended for You". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlixRecommendedRowTest : PlaylistTestBase() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aWatchedFilmBringsRecommendations() {
        // Both settings are in place before flixViewModel builds the model below.
        System.setProperty(TmdbApi.URL_SETTING, stub.baseUrl + "/tmdb")
        System.setProperty(TmdbApi.KEY_SETTING, "stub-tmdb-key")
        runBlocking { sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow() }
        val client = OkHttpClient()
        val tmdb = TmdbApi(client)
        val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
        val history = WatchHistoryRepository(db.watchHistoryDao())
        // Resolved before flixViewModel is called, so no model coroutine holds the profile lock
        // yet; the entry below is stored under this id.
        val profileId = runBlocking { ActiveProfileLookup(profiles) }
        val model = flixViewModel(profiles, history)
        compose.waitUntil(30_000) { model.movieRows.value.size == 3 }
        val film = model.movieRows.value.first { it.name == "The Quiet Harbour (2019)" }
        runBlocking {
            // A partly watched movie entry, 0.3 progress at 120,000 ms, which puts the film in
            // Continue Watching.
            history.insertEntry(WatchHistory(profileId = profileId, channelId = film.id, channelName = film.name,
                programTitle = null, logoUrl = null, streamUrl = "", progress = 0.3f, contentType = "MOVIE", positionMs = 120_000L))
        }
        compose.setContent { FlixHomeRows(model, false, model.movieRows.value, emptyList(), FlixActions({}, {}, {}, {})) }

        // The outer list comes first; its rows are lazy lists too.
        compose.waitUntil(30_000) { runCatching { compose.onAllNodes(hasScrollToKeyAction())[0].performScrollToKey("front:recommended:header") }.isSuccess }
        // Looked for only after the scroll, because a lazy list composes just the items near its
        // viewport.
        compose.onNodeWithText("Recommended for You").assertExists()
    }
}
