/*
 * Checks that the remove item in a Continue Watching card's long-press menu empties that row. The
 * test imports the playlist and resolves the active profile. It builds the Flix model and waits
 * for its three movie rows. It then records a 30% watch of one film and draws FlixHomeRows.
 * Finally it long-presses the card, picks the remove item and steps the main looper until
 * continueMovies is empty.
 */
package app.flix.ui

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.sync.ActiveProfileLookup
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.WatchHistory
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Flix home's Continue Watching row: a long press on a card takes that one film off the row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContinueWatchingMenuTest : PlaylistTestBase() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aFilmRemovedFromContinueWatchingLeavesTheRow() {
        runBlocking { sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow() }
        val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
        val history = WatchHistoryRepository(db.watchHistoryDao())
        // Looked up before the model exists: none of its coroutines holds the profile lock yet.
        val profileId = runBlocking { ActiveProfileLookup(profiles) }
        val model = flixViewModel(profiles, history)
        // The film is picked from movieRows, so the rows must be filled first; three is the count
        // this import yields.
        compose.waitUntil(30_000) { model.movieRows.value.size == 3 }
        val film = model.movieRows.value.first { it.name == "The Quiet Harbour (2019)" }
        runBlocking {
            // A partly watched movie entry under the profile found above: progress 0.3, position
            // 120,000 ms, which is two minutes.
            history.insertEntry(WatchHistory(profileId = profileId, channelId = film.id, channelName = film.name,
                programTitle = null, logoUrl = null, streamUrl = "", progress = 0.3f, contentType = "MOVIE", positionMs = 120_000L))
        }
        compose.setContent { FlixHomeRows(model, false, model.movieRows.value, emptyList(), FlixActions({}, {}, {}, {})) }
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Continue Watching").fetchSemanticsNodes().isNotEmpty() }

        // [0] takes the first card with this name; the film can appear in more than one row, and
        // onNodeWithText fails when several nodes match.
        compose.onAllNodesWithText(film.name)[0].performTouchInput { longClick() }
        compose.onNodeWithText("Remove from Continue Watching").performClick()
        // The main looper's clock is stepped too: the history's change reaches the row through it.
        val end = System.currentTimeMillis() + 30_000
        // At most 30 seconds of passes: each one advances the main looper 50 ms, sleeps 10 ms of
        // real time and rechecks continueMovies.
        while (model.continueMovies.value.isNotEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // Only after the list is empty is the row's header expected to vanish from the drawn
        // content.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Continue Watching").fetchSemanticsNodes().isEmpty() }
    }
}
