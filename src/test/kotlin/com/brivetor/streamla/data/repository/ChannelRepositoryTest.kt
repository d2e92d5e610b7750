/*
 * Checks ChannelRepository's live TV views after a playlist from the StubServer is imported
 * through the inherited sync. Channel hiding, custom folders, renames and hidden folders all live
 * in prefs. The repository applies them when it builds categories, search results and the folder
 * tree. The second test shows that hiding a folder also hides categories in folders nested inside
 * it.
 */
package com.brivetor.streamla.data.repository

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search.SearchScope

/** Live TV after a playlist import: the job, then the hidden-folder rule it rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelRepositoryTest : PlaylistTestBase() {
    /**
     * Built on the same channel DAO and preferences that the import and the test's changes write
     * to.
     */
    private val channels = ChannelRepository(db.channelDao(), prefs)

    @Test
    fun categoriesSearchHiddenChannelsAndCustomFolder() = runBlocking {
        sync.importPlaylist("Home", "${stub.baseUrl}/playlist.m3u").getOrThrow()
        assertEquals(mapOf("News" to 2, "Sports" to 2), channels.observeLiveCategories().first())
        // Hides one News channel by id through the preferences, not the database.
        prefs.hideChannel(channels.observeLiveChannelsInCategory("News").first().first { it.name == "City News 24" }.id)
        assertEquals(listOf("Harbour News HD"), channels.observeLiveChannelsInCategory("News").first().map { it.name })
        assertEquals(listOf("Harbour News HD"), channels.searchChannels("news", SearchScope.LIVE).first().map { it.name })
        // FLIX scope searches the films, where the harbour film is found with its year in the
        // name.
        assertEquals(listOf("The Quiet Harbour (2019)"), channels.searchChannels("harbour", SearchScope.FLIX).first().map { it.name })
        prefs.assignSubcategory(prefs.addCustomFolder("Match day"), "Sports")
        prefs.setLiveTvFolderRename("News", "Headlines")
        val tree = channels.observeFolderTree().first()
        // The custom folder comes first, and News appears under its new name, Headlines.
        assertEquals(listOf("Match day", "Headlines"), tree.map { it.name })
        // Sports has moved into Match day with both its channels counted.
        assertEquals(listOf("Sports" to 2), tree[0].subfolders.map { it.name to it.count })
    }

    @Test
    fun categoryInAFolderNestedInAHiddenFolderIsHidden() = runBlocking {
        sync.importPlaylist("Home", "${stub.baseUrl}/playlist.m3u").getOrThrow()
        val outer = prefs.addCustomFolder("Outer")
        val inner = prefs.addCustomFolder("Inner")
        // Inner now sits inside Outer and Sports inside Inner, and only Outer is hidden.
        prefs.moveFolderInto(inner, outer)
        prefs.assignSubcategory(inner, "Sports")
        prefs.addHiddenFolder(outer)
        // Channels are read straight from the DAO, before any hiding is applied.
        val live = db.channelDao().getLiveChannels().first().map { it.toDomain() }
        // Sports' channels drop out through the hidden Outer, two levels up, and only the News
        // channels remain.
        assertEquals(listOf("City News 24", "Harbour News HD"), channels.removeHiddenChannels(live).map { it.name })
        assertEquals(listOf("News"), channels.observeFolderTree().first().map { it.name })
    }
}
