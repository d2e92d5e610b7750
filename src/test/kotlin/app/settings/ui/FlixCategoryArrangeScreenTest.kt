/*
 * Runs the app's MainActivity with StartRunner and serves an Xtream account from a local
 * StubServer. The activity's SettingsViewModel imports the account, FlixCategoryArrangeScreen is
 * shown with it, and the stored Flix movie category order is checked after a Up click.
 */
package app.settings.ui

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.brivetor.streamla.MainActivity
import com.brivetor.streamla.StartRunner
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubServer

/** Settings → Movies & Series → Arrange categories: a film category moved up leads the Flix home's order. */
@RunWith(StartRunner::class)
class FlixCategoryArrangeScreenTest {
    /**
     * Started on port 0, so the system picks a free port. baseUrl carries it to the import.
     */
    private val stub = StubServer().start(0)

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The server is stopped after each test, since a new one starts with every test instance.
     */
    @After
    fun stop() = stub.stop()

    @Test
    fun aCategoryMovedUpLeadsTheFlixOrder() {
        // The view model is taken from the activity's ViewModelProvider, so it is the same
        // instance the activity scope holds.
        val settings = ViewModelProvider(compose.activity)[SettingsViewModel::class.java]
        // The import finishes on the test thread before the screen is set. getOrThrow fails the
        // test at once if it does not succeed.
        runBlocking { settings.playlistSync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow() }
        compose.activity.setContent { FlixCategoryArrangeScreen({}, settings) }
        // Waits up to five seconds for the categories to load before any Up button is clicked.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Thrillers").fetchSemanticsNodes().isNotEmpty() }
        // Movies: Drama Films, Thrillers; the second Up is Thrillers'.
        compose.onAllNodesWithText("Up")[1].performClick()
        // The order the Flix home reads (FlixViewModel.categoryOrder) and its "Move to top" writes.
        compose.waitUntil(5_000) { settings.appPreferences.flixMovieCategoryOrder.value == listOf("Thrillers", "Drama Films") }
    }
}
