/*
 * Drives the Live TV home's menus through HomeScreen under Robolectric. home() imports the stub
 * server's M3U playlist and guide, builds a HomeViewModel over the base class's database and
 * preferences, and opens the News category. Each test then works the menus through the click and
 * see helpers. Both helpers wait for text before acting, so the home's asynchronous loading never
 * races the clicks.
 */
package app.ui.home

import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.brivetor.streamla.data.parser.XmltvParser
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.EpgRepository
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.data.repository.GuideVersion
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live TV home's own menus: a favourite, a custom folder, a channel's guide. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeScreenTest : PlaylistTestBase() {
    /**
     * The rule owns the composition that home() sets.
     */
    @get:Rule
    val compose = createComposeRule()
    /**
     * One EpgRepository serves both the guide import and the model, so the model reads the
     * programmes just imported.
     */
    private val epg = EpgRepository(context, db, db.epgDao(), XmltvParser(), OkHttpClient(), prefs, GuideVersion())

    /** The stand-in M3U playlist and its guide, shown on the home with its News category open. */
    private fun home(onPlay: (Channel) -> Unit = {}, onCatchup: (Channel, EpgProgram) -> Unit = { _, _ -> }): HomeViewModel {
        // The playlist and guide are fully imported before the model is built. Either getOrThrow
        // fails the test if its import did not succeed.
        runBlocking {
            sync.importPlaylist("Home", "${stub.baseUrl}/playlist.m3u").getOrThrow()
            epg.importGuide("${stub.baseUrl}/epg.xml") {}.getOrThrow()
        }
        // Registered in viewModels, so the base class can stop the model.
        val model = HomeViewModel(
            ChannelRepository(db.channelDao(), prefs), epg,
            ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao()),
            WatchHistoryRepository(db.watchHistoryDao()), FavoriteRepository(db.favoriteListDao()), prefs,
        ).also(viewModels::add)
        // onPlay and onCatchup reach the screen, so tests can capture the channel or programme it
        // hands back. The other callbacks are left empty.
        compose.setContent { HomeScreen(onPlay, {}, {}, {}, {}, {}, {}, model, onCatchup) }
        // Opening News and waiting for Harbour News HD means every test starts with the category's
        // channels on screen.
        click("News")
        see("Harbour News HD")
        return model
    }

    @Test
    fun channelMenuAddsAFavouriteTheFavouritesFolderLists() {
        home()
        compose.onNodeWithText("City News 24").performTouchInput { longClick() }
        click("Add to favourites")
        // The folder list's Favourites entry shows once the favourite is stored.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Favourites").fetchSemanticsNodes().size > 1 }
        // Index 1 picks the second Favourites node, which the wait above required to exist.
        compose.onAllNodesWithText("Favourites")[1].performClick()
        see("City News 24")
        // The favourites folder lists only the channel that was added.
        compose.onNodeWithText("Harbour News HD").assertDoesNotExist()
    }

    @Test
    fun aCategoryMovedIntoANewFolderIsListedInIt() {
        home()
        click("New folder")
        compose.onNodeWithText("Folder name").performTextInput("Kids")
        click("Create")
        // The folder is matched by its name with its marker prefix, exactly as the folder list
        // draws it.
        see("\u25B8 Kids")
        compose.onNodeWithText("Sports").performTouchInput { longClick() }
        click("Move to folder")
        click("Kids")
        // Once moved, Sports is no longer listed at the top level.
        compose.onNodeWithText("Sports").assertDoesNotExist()
        click("\u25B8 Kids")
        // Inside the folder, Sports is listed again.
        see("Sports")
    }

    /** A hidden folder is listed under "Hidden (1)"; UNHIDE brings it back among the folders. */
    @Test
    fun aHiddenFolderComesBackWithUnhide() {
        home()
        compose.onNodeWithText("Sports").performTouchInput { longClick() }
        click("Hide")
        click("UNHIDE")
        // The label goes away once no folder is left hidden.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Hidden (1)").fetchSemanticsNodes().isEmpty() }
        // Sports is clicked again and must show its channel, so the folder is usable after
        // unhiding.
        click("Sports")
        see("Arena Sports FHD")
    }

    /** A hidden custom folder is listed by its name under "Hidden (1)" (ContentFilterCoroutine body 0). */
    @Test
    fun aHiddenCustomFolderIsListedByItsName() {
        // addCustomFolder returns the folder's id, which addHiddenFolder takes. The folder is
        // hidden before the home loads.
        prefs.addHiddenFolder(prefs.addCustomFolder("Kids"))
        home()
        // Only one folder is hidden, so the count reads 1.
        see("Hidden (1)")
        see("Kids")
    }

    @Test
    fun guideDialogShowsAProgrammesDetails() {
        home()
        compose.onNodeWithText("Harbour News HD").performTouchInput { longClick() }
        click("Details")
        // The first programme row matching Harbour Report is opened.
        compose.onAllNodesWithText("Harbour Report", substring = true)[0].performClick()
        // The channel name followed by the separator text is matched as a substring, since the
        // details heading carries more after it.
        see("Harbour News HD  \u00b7 ", substring = true)
    }

    /** Two hours back, a past programme of the catch-up channel offers Watch, which plays its window. */
    @Test
    fun pastProgrammeOfACatchupChannelOffersWatch() {
        var watched: EpgProgram? = null
        // The lambda records the programme the screen passes to its catch-up callback.
        home { _, program -> watched = program }
        // The guide moves two hours back, so a finished programme is listed.
        click("\u2039 2h")
        compose.onNodeWithText("Harbour News HD").performTouchInput { longClick() }
        click("Details")
        // The match includes two leading spaces, so only text carrying them counts.
        compose.onAllNodesWithText("  Harbour Report", substring = true)[0].performClick()
        click("Watch")
        // The programme passed on is the one opened.
        assertEquals("Harbour Report", watched?.title)
        // Its end lies before now, so it is a past programme.
        assertTrue(watched!!.endTime < System.currentTimeMillis())
    }

    /** Sort → Grid draws the channels as tiles side by side (ChannelGridContent); a tile's click plays it. */
    @Test
    @Config(qualifiers = "w1280dp-h720dp")
    fun gridViewShowsTilesInARowThatPlay() {
        // The wide screen qualifier gives enough width for tiles to sit side by side.
        var played: Channel? = null
        home(onPlay = { played = it })
        click("Sort")
        click("Grid")
        click("Close")
        // Reads a node's top edge in root coordinates. onNodeWithText fails if the text is on more
        // than one node.
        val top = { text: String -> compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top }
        // Equal tops put both channels on the same row, which a list never does.
        compose.waitUntil(20_000) { top("City News 24") == top("Harbour News HD") }
        compose.onNodeWithText("City News 24").performClick()
        // The click calls onPlay at once, so no wait is needed before the assertion.
        assertEquals("City News 24", played?.name)
    }

    /** Sort → List draws the channels as list rows (the first commit's ChannelOrProfileItemContent); a row's click plays it. */
    @Test
    fun listViewRowsPlay() {
        var played: Channel? = null
        home(onPlay = { played = it })
        click("Sort")
        click("List")
        click("Close")
        // List view has no two-hour-back control, so its label leaving the screen shows the switch
        // took effect.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("\u2039 2h").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("City News 24").performClick()
        assertEquals("City News 24", played?.name)
    }

    /**
     * Waits for the text and checks it is displayed before clicking. The click then needs exactly
     * one matching node.
     */
    private fun click(text: String) {
        see(text)
        compose.onNodeWithText(text).performClick()
    }

    /**
     * Waits up to twenty seconds for any match, then asserts that the first match is displayed.
     * substring is passed to both lookups.
     */
    private fun see(text: String, substring: Boolean = false) {
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text, substring)[0].assertIsDisplayed()
    }
}
