/*
 * Downloads the StreamLa server's catalogue and guide from the stub through RemoteCatalogSync,
 * using GuideTestBase's db, stub and repo. BackendPreferences is shared by the API and the sync,
 * and api.registerDevice must run against it first; without that, syncCatalog fails and writes
 * nothing. Catalogue channels land under one playlist whose sourceType is STREAMLA.
 */
package com.brivetor.streamla.data.repository

import android.app.Application
import app.sync.Progress
import com.brivetor.streamla.data.network.StreamLaApi
import com.brivetor.streamla.data.preferences.BackendPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The StreamLa server's catalogue and guide, downloaded into the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteCatalogSyncTest : GuideTestBase() {
    private val backend = BackendPreferences(context)
    private val api = StreamLaApi(OkHttpClient(), backend)
    private val remote = RemoteCatalogSync(db, api, backend, db.playlistDao(), db.channelDao(), repo, AddedOrderScope())

    /**
     * single fails when there is no STREAMLA playlist or more than one, so it also checks that a
     * sync never adds a second one.
     */
    private suspend fun serverPlaylistId() = db.playlistDao().getAllOnce().single { it.sourceType == "STREAMLA" }.id

    @Test
    fun catalogueAndGuideAreDownloadedIntoTheDatabase() = runBlocking {
        api.registerDevice(stub.baseUrl).getOrThrow()
        val phases = mutableListOf<String>()
        // The callback may report a phase more than once, so only the distinct order is compared.
        // The returned count must match the channel rows stored.
        val count = remote.syncCatalog { phases += it.phase }.getOrThrow()
        assertEquals(listOf("Live TV", "Movies", "Series", "TV Guide"), phases.distinct())
        assertEquals(count, db.channelDao().getCountByPlaylist(serverPlaylistId()))
        assertTrue(db.epgDao().getCount() > 0)
    }

    @Test
    fun withoutAServerNothingIsFetched() = runBlocking {
        assertEquals("Not connected to a StreamLA server", remote.syncCatalog {}.exceptionOrNull()?.message)
        assertTrue(db.playlistDao().getAllOnce().isEmpty())
    }

    @Test
    fun aRepeatedSyncKeepsEachChannelsAddedOrder() = runBlocking {
        api.registerDevice(stub.baseUrl).getOrThrow()
        remote.syncCatalog {}.getOrThrow()
        // Maps each channel's tvgId to its addedOrder. After the second sync the map must be
        // unchanged, so channels that are already stored are not renumbered.
        val orders = db.channelDao().getAddedOrdersByPlaylist(serverPlaylistId()).associate { it.tvgId to it.addedOrder }
        // The placeholders given to new channels are replaced by real orders.
        assertTrue(orders.values.all { it != null && it > 0 })
        remote.syncCatalog {}.getOrThrow()
        assertEquals(orders, db.channelDao().getAddedOrdersByPlaylist(serverPlaylistId()).associate { it.tvgId to it.addedOrder })
    }
}
