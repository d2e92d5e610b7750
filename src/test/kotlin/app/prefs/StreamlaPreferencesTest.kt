/*
 * Checks that StreamlaPreferences persists its values. Each test writes through one instance and
 * then reads through a new instance on the same application context, so only stored data can pass
 * the assertions.
 */
package app.prefs

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamlaPreferencesTest {
    /**
     * Both instances in each test share this context, so they share the same underlying storage.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun customFoldersSurviveAReload() {
        val prefs = StreamlaPreferences(context)
        // addCustomFolder returns the new folder's id, which the later calls take as their folder
        // argument.
        val news = prefs.addCustomFolder("News")
        val local = prefs.addCustomFolder("Local")
        prefs.assignSubcategory(news, "UK")
        prefs.assignSubcategory(local, "UK")
        prefs.assignSubcategory(news, "US")
        // Local becomes a child of News.
        prefs.moveFolderInto(local, news)
        // A folder can't go into its own child.
        prefs.moveFolderInto(news, local)
        // A fresh instance, so the folders are read back from storage rather than from the first
        // instance's memory.
        val folders = StreamlaPreferences(context).customFolders.value as List<CustomFolder>
        // Folders are listed in creation order (News, Local). UK was given to News and then to
        // Local, and only Local keeps it. News is left with US alone, so a subcategory belongs to
        // one folder at a time.
        assertEquals(listOf(listOf("US"), listOf("UK")), folders.map { it.subcategories })
        // News holds Local's id. Local holds nothing, because moving News into its own child was
        // refused.
        assertEquals(listOf(listOf(local), emptyList<String>()), folders.map { it.folders })
    }

    @Test
    fun renamesAndOrdersSurviveAReload() {
        val prefs = StreamlaPreferences(context)
        prefs.setLiveTvFolderRename("News", "A=B")
        // A blank rename is not kept: only News appears in the reloaded map. A value containing
        // '=' comes back unchanged.
        prefs.setLiveTvFolderRename("Kids", " ")
        prefs.setFolderOrder(listOf("b", "a"))
        prefs.hideChannel("ch_1_1")
        prefs.setEpgUpdateInterval(120)
        val reloaded = StreamlaPreferences(context)
        assertEquals(mapOf("News" to "A=B"), reloaded.liveTvFolderRenames.value)
        assertEquals(listOf(listOf("b", "a"), setOf("ch_1_1"), 120), listOf(reloaded.folderOrder.value, reloaded.hiddenChannels.value, reloaded.epgUpdateInterval.value))
    }
}
