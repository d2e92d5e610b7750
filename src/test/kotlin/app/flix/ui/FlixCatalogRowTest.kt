/*
 * Checks that the Flix home's Recently Added row lists an imported film. The test clears the TMDB
 * key setting and imports the playlist. It waits for three movie rows and draws FlixHomeRows. It
 * then scrolls the outer lazy list to the recent header before looking for the row title and the
 * film.
 */
package app.flix.ui

import android.app.Application
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToKey
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import kotlinx.coroutines.runBlocking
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
        // System properties outlive a test within one JVM, so clearing the key stops a value set
        // earlier from reaching TmdbApi here.
        System.clearProperty(TmdbApi.KEY_SETTING)
        runBlocking { sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow() }
        val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
        val model = flixViewModel(profiles)
        // The rows are passed to FlixHomeRows as a list read once, so they must be complete before
        // content is set.
        compose.waitUntil(30_000) { model.movieRows.value.size == 3 }
        compose.setContent { FlixHomeRows(model, false, model.movieRows.value, emptyList(), FlixActions({}, {}, {}, {})) }

        // The first node with a scroll-to-key action is the outer list; scrolling fails until the
        // key exists, and runCatching lets waitUntil retry.
        compose.waitUntil(30_000) { runCatching { compose.onAllNodes(hasScrollToKeyAction())[0].performScrollToKey("recent:header") }.isSuccess }
        compose.onNodeWithText("Recently Added").assertExists()
        // The film's name may appear on several cards, so all matches are fetched and only their
        // presence is checked.
        assertTrue(compose.onAllNodesWithText("The Quiet Harbour (2019)").fetchSemanticsNodes().isNotEmpty())
    }
}
