/*
 * Drives LiveFolderArrangeScreen in MainActivity over a playlist imported from the stub server.
 * The News folder is opened and its channels are listed. Then the first channel is hidden and the
 * list is checked to lose exactly one of the two.
 */
package app.sync

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.settings.ui.LiveFolderArrangeScreen
import com.brivetor.streamla.MainActivity
import com.brivetor.streamla.StartRunner
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubServer

/**
 * Arrange folders & channels: a folder picked lists its channels (ChannelSuspendBody over the
 * category's ChannelFlow); a channel hidden there leaves the list.
 */
@RunWith(StartRunner::class)
class FolderChannelListTest {
    /**
     * Port 0 gives a free port. The server stops in stop() after each test.
     */
    private val stub = StubServer().start(0)

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = stub.stop()

    /**
     * Checks once, with no waiting. It is true when any node has exactly this text.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Retries shown() for up to five seconds before failing.
     */
    private fun shows(text: String) = compose.waitUntil(5_000) { shown(text) }

    @Test
    fun aPickedFolderListsItsChannelsUntilOneIsHidden() {
        val settings = ViewModelProvider(compose.activity)[SettingsViewModel::class.java]
        // The playlist has to be stored before the screen opens, so the folders are listed.
        runBlocking { settings.playlistSync.importPlaylist("Home", "${stub.baseUrl}/playlist.m3u").getOrThrow() }
        compose.activity.setContent { LiveFolderArrangeScreen({}, settings) }
        shows("News")
        compose.onNodeWithText("News").performClick()
        shows("Harbour News HD")
        shows("City News 24")
        // The first Hide button belongs to the first channel row.
        compose.onAllNodesWithText("Hide")[0].performClick()
        // Which row came first is not assumed: exactly one of the two names must remain.
        compose.waitUntil(5_000) { listOf("Harbour News HD", "City News 24").count { shown(it) } == 1 }
    }
}
