/*
 * Exercises three settings building blocks inside MainActivity: the guide status section's
 * download, the file browser dialog, and a category row's rename in FlixCategoryArrangeScreen. The
 * stub server supplies the guide and the Xtream account. The activity's SettingsViewModel carries
 * the preferences each test writes or reads.
 */
package app.settings.ui

import android.os.Environment
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.brivetor.streamla.MainActivity
import com.brivetor.streamla.StartRunner
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubServer

/** Settings pieces of the first commit: the guide download's progress, the file browser's listing, the category rows. */
@RunWith(StartRunner::class)
class SettingsPiecesTest {
    /**
     * Port 0 gives a free port, and baseUrl points the guide URL and the import at it.
     */
    private val stub = StubServer().start(0)

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = stub.stop()

    private val settings get() = ViewModelProvider(compose.activity)[SettingsViewModel::class.java]

    /**
     * Matches the whole text, not a substring, and allows up to twenty seconds for slow downloads.
     */
    private fun shows(text: String) = compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** TV Guide → Download now: the section shows what the download brought (EpgSync.progressFlow). */
    @Test
    fun aGuideDownloadShowsItsOutcome() {
        // The guide URL is stored in preferences and also passed to the section as state.
        settings.appPreferences.setEpgUrl("${stub.baseUrl}/epg.xml")
        compose.activity.setContent {
            // The section is driven only by the state holders handed to it here, with the URL
            // state set to the same stub address.
            GuideStatusSection(mutableStateOf(0), mutableStateOf("${stub.baseUrl}/epg.xml"), settings, mutableStateOf(false), mutableStateOf(null))
        }
        compose.onNodeWithText("Download now").performClick()
        // The message must match in full, so a different programme count fails the wait.
        shows("Guide downloaded: 68 programmes")
    }

    /** The file browser lists a folder's matching files, with their sizes, and its folders. */
    @Test
    fun theFileBrowserListsMatchingFilesWithTheirSize() {
        // The files go into Robolectric's external storage directory, which the dialog's listing
        // reads.
        val root = Environment.getExternalStorageDirectory().apply { mkdirs() }
        // The file holds 8 bytes: seven characters and a newline.
        File(root, "home.m3u").writeText("#EXTM3U\n")
        File(root, "notes.txt").writeText("notes")
        File(root, "Playlists").mkdirs()
        // Only files ending in m3u are offered. The two empty lambdas ignore the dialog's
        // callbacks.
        compose.activity.setContent { FileBrowserDialog("Choose a playlist file", setOf("m3u"), {}, {}) }
        shows("home.m3u")
        // The size of home.m3u is shown in bytes.
        shows("8 B")
        // Folders are listed with a trailing slash and are not filtered by extension.
        shows("Playlists/")
        // notes.txt does not match the m3u filter, so it is left out.
        compose.onNodeWithText("notes.txt").assertDoesNotExist()
    }

    /** Arrange categories: a category opened in its row (CategoryListItem) is renamed for the Flix home. */
    @Test
    fun aCategoryRenamedInItsRowKeepsTheName() {
        // The import must finish before the screen is set, so the categories exist.
        runBlocking { settings.playlistSync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow() }
        compose.activity.setContent { FlixCategoryArrangeScreen({}, settings) }
        shows("Thrillers")
        compose.onNodeWithText("Thrillers").performClick()
        compose.onNodeWithText("Rename").performClick()
        // performTextReplacement replaces the field's current text, which may already hold the old
        // name.
        compose.onNodeWithText("New name for Thrillers").performTextReplacement("Suspense")
        compose.onNodeWithText("Save").performClick()
        shows("Suspense")
        // The rename is kept in flixCategoryRenames, keyed by the category's original name.
        compose.waitUntil(5_000) { settings.appPreferences.flixCategoryRenames.value == mapOf("Thrillers" to "Suspense") }
    }
}
