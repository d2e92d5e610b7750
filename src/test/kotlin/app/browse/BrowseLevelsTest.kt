/*
 * Checks buildBrowseLevel over a folder tree that comes from an importXtream run plus one saved
 * custom folder. The test imports the playlist, saves folder f1, and waits for ChannelRepository's
 * tree flow to hold a custom node. It then builds the root level and the level inside f1, and
 * compares entry labels, the folder's channel count, its category names and the inner title.
 */
package app.browse

import android.app.Application
import app.player2.FolderEntry
import app.prefs.CustomFolder
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.PlaylistTestBase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The switcher's browse levels (the first commit's CategoryBuilderCoroutine): a custom folder and what it holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseLevelsTest : PlaylistTestBase() {
    @Test
    fun aCustomFolderListsAtTheRootAndOpensToItsCategories() = runBlocking {
        sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow()
        prefs.saveCustomFolders(listOf(CustomFolder("f1", "Everything", listOf("News", "Sports"), emptyList<String>())))
        // first with a predicate skips every emission without a custom node, so the assertions
        // never run on a tree built before the saved folder reached it.
        val tree = ChannelRepository(db.channelDao(), prefs).observeFolderTree().first { it.any { node -> node.isCustom } }

        val root = buildBrowseLevel(tree, emptyMap(), emptyList(), "News")
        assertEquals(listOf("Everything", "News", "Recently Played", "Favourites"), root.entries.map { it.label })
        val folder = root.entries.first() as FolderEntry
        assertEquals(5, folder.channelCount)
        assertEquals(setOf("News", "Sports"), folder.categoryNames)

        // The path holds f1 and the map relabels Sports as Matches, so the folder opens to its two
        // categories with the new label in place.
        val inside = buildBrowseLevel(tree, mapOf("Sports" to "Matches"), listOf("f1"), "News")
        assertEquals("Everything", inside.title)
        assertEquals(listOf("News", "Matches"), inside.entries.map { it.label })
    }
}
