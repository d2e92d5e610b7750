/*
 * Drives the Live TV settings screens in MainActivity, then checks the Live TV home against what
 * they stored. Each test imports the stub server's M3U playlist through SettingsViewModel and sets
 * a settings screen. It acts there and then replaces the content with HomeScreen, backed by the
 * activity's HomeViewModel. Both view models come from the activity's ViewModelProvider, so the
 * settings and the home share its scope.
 */
package app.settings.ui

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import app.ui.home.HomeScreen
import com.brivetor.streamla.MainActivity
import com.brivetor.streamla.StartRunner
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubServer

/** Settings → Live TV screens: a category hidden there is left out of the Live TV home; a folder moved leads it. */
@RunWith(StartRunner::class)
class LiveCategoryChooserScreenTest {
    /**
     * Port 0 lets the system choose a free port, which is reached through baseUrl.
     */
    private val stub = StubServer().start(0)

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = stub.stop()

    /**
     * A getter, not a stored value: the activity is only available once the rule has launched it.
     * The provider then hands back the same instance on each call.
     */
    private val settings get() = ViewModelProvider(compose.activity)[SettingsViewModel::class.java]
    /**
     * HomeScreen takes this model explicitly, so the home reads the same preferences the settings
     * screens wrote.
     */
    private val home get() = ViewModelProvider(compose.activity)[HomeViewModel::class.java]

    /** The counts come from the database a moment after the screen is set. */
    private fun shows(text: String) = compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The playlist must be imported before a screen is set, so the categories exist when its
     * counts are read.
     */
    private fun import() = runBlocking { settings.playlistSync.importPlaylist("Home", "${stub.baseUrl}/playlist.m3u").getOrThrow() }

    @Test
    fun aCategoryHiddenInTheChooserLeavesTheHome() {
        import()
        compose.activity.setContent { LiveCategoryChooserScreen({}, settings) }
        // The playlist has two categories, News and Sports, and none starts hidden.
        shows("0 of 2 hidden")
        // The filter "New" matches News but not Sports, so Hide all acts only on News.
        compose.onNodeWithText("Filter").performTextInput("New")
        compose.onNodeWithText("Hide all").performClick()
        // One of the two is now hidden, so the choice is stored before the home is shown.
        shows("1 of 2 hidden")

        // The seven empty lambdas leave the home's navigation callbacks with no effect.
        compose.activity.setContent { HomeScreen({}, {}, {}, {}, {}, {}, {}, home) }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Sports").fetchSemanticsNodes().isNotEmpty() }
        // The test waits for Sports first, so News is known to be missing from a loaded list and
        // not just absent before loading.
        compose.onNodeWithText("News").assertDoesNotExist()
    }

    /** Arrange folders & channels: Sports moved up is the home's first folder. */
    @Test
    fun aFolderMovedUpInSettingsLeadsTheHome() {
        import()
        compose.activity.setContent { LiveFolderArrangeScreen({}, settings) }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Sports").fetchSemanticsNodes().isNotEmpty() }
        // The folders start as News, then Sports, so the second Up button is Sports'.
        compose.onAllNodesWithText("Up")[1].performClick()
        compose.activity.setContent { HomeScreen({}, {}, {}, {}, {}, {}, {}, home) }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("News").fetchSemanticsNodes().isNotEmpty() }
        // Sports' top edge is above News', so Sports is drawn first on the home.
        assertTrue(compose.onNodeWithText("Sports").fetchSemanticsNode().boundsInRoot.top < compose.onNodeWithText("News").fetchSemanticsNode().boundsInRoot.top)
    }
}
