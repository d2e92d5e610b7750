/*
 * Checks the Flix series grid and its decade filter. After an import, the test waits for Northern
 * Lights to appear in upcomingTitles. It draws FlixTitleGrid over those titles in the __all__
 * section and checks the card texts. It then selects 2010 and expects the series gone.
 */
package app.flix.ui

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasClickAction
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A Flix section's series grid draws the first commit's FlixItemRenderer cards: a clickable card with the name, seasons and episodes; a decade narrows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h1600dp")
class FlixSeriesGridTest : PlaylistTestBase() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theSeriesGridShowsSeasonsAndEpisodes() {
        runBlocking { sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow() }
        val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
        val model = flixViewModel(profiles)
        // upcomingTitles fills after the import, so the grid is drawn only once it holds the
        // series.
        compose.waitUntil(20_000) { model.upcomingTitles.value.any { it.name == "Northern Lights" } }
        compose.setContent { FlixTitleGrid(model, true, "__all__", emptyList(), model.upcomingTitles.value, FlixActions({}, {}, {}, {})) }

        // One node must carry the name, the 2S · 3E text and a click action, so the counts, two
        // seasons and three episodes, sit on a clickable card.
        compose.onNode(hasText("Northern Lights") and hasText("2S \u00b7 3E") and hasClickAction()).assertExists()
        compose.onNode(hasText("The Long Road") and hasText("1S \u00b7 2E")).assertExists()
        // A decade narrows the series too: these names carry no year, so none is in the 2010s.
        model.selectYear(2010)
        // The title list was read once before selectYear, yet the card must vanish, so the grid
        // takes the decade from the model while drawing.
        compose.onNode(hasText("Northern Lights")).assertDoesNotExist()
    }
}
