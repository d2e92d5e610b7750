/*
 * Checks PlaylistSync's refusals and fallbacks against the StubServer: a second import is refused
 * while one runs, an https address falls back to http, and failed imports leave no playlist row.
 * Error messages are compared as exact strings, so changing a message's wording breaks these
 * tests.
 */
package com.brivetor.streamla.data.repository

import android.app.Application
import android.net.Uri
import app.sync.Running
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the playlist jobs rest on: one import at a time, retry and fallback, failures cleaned up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistRulesTest : PlaylistTestBase() {

    @Test
    fun secondImportWhileOneRunsIsRefused() = runBlocking {
        // The Xtream import runs on another thread. Waiting for Running makes sure it has started
        // before the second call, which must fail at once while the first one still succeeds.
        val first = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) {
            sync.importXtream(stub.baseUrl, "demo", "demo")
        }
        sync.state.first { it is Running }
        val second = sync.importPlaylist("Home", "${stub.baseUrl}/playlist.m3u")
        assertEquals("Another playlist is already being imported or refreshed.", second.exceptionOrNull()?.message)
        assertTrue(first.await().isSuccess)
    }

    @Test
    fun expiredAccountIsRefusedWithItsReasonAndLeavesNoPlaylist() = runBlocking {
        // The stub refuses this account as expired. The result carries that reason, and no
        // playlist row is left behind.
        val result = sync.importXtream(stub.baseUrl, "expired", "expired")
        assertEquals("That account expired. Contact your provider to renew it.", result.exceptionOrNull()?.message)
        assertTrue(db.playlistDao().getAllOnce().isEmpty())
    }

    @Test
    fun failingSchemeFallsBackToTheOtherOne() = runBlocking {
        // The https form of the stub's address fails, so the import falls back to http. The stored
        // sourceUrl is the http address that worked.
        val https = stub.baseUrl.replace("http://", "https://")
        val playlist = sync.importPlaylist("Home", "$https/playlist.m3u").getOrThrow()
        assertEquals("${stub.baseUrl}/playlist.m3u", playlist.sourceUrl)
        assertEquals(5, playlist.channelCount)
    }

    @Test
    fun missingPlaylistFailsWithMessageAndLeavesNoRow() = runBlocking {
        // The stub has no missing.m3u. The failure carries a readable message, and no playlist row
        // remains.
        val result = sync.importPlaylist("Gone", "${stub.baseUrl}/missing.m3u")
        assertEquals("Playlist not found. Verify the URL is correct.", result.exceptionOrNull()?.message)
        assertTrue(db.playlistDao().getAllOnce().isEmpty())
    }

    @Test
    fun refusedGetPhpAccountLeavesNoPlaylist() = runBlocking {
        val result = sync.importPlaylist("Panel", "${stub.baseUrl}/get.php?username=nobody&password=wrong&type=m3u_plus")
        // The Xtream import is refused, then the plain M3U fallback gets the panel's 401.
        assertEquals("Access denied. Check your username and password.", result.exceptionOrNull()?.message)
        assertTrue(db.playlistDao().getAllOnce().isEmpty())
    }

    @Test
    fun ageMarkerBeforeASpaceOrTheEndIsFilteredAsAdult() = runBlocking {
        val uri = Uri.parse("content://com.android.providers.downloads.documents/document/8")
        // Channel a's group ends in 18+ and channel b's name starts with "18+ ", so both are
        // dropped as adult. Only c is kept, which gives one channel and the single category Local.
        val m3u = "#EXTM3U\n#EXTINF:-1 tvg-id=\"a\" group-title=\"Movies 18+\",Late A\nhttp://127.0.0.1/a.ts\n" +
            "#EXTINF:-1 tvg-id=\"b\" group-title=\"Local\",18+ Night\nhttp://127.0.0.1/b.ts\n" +
            "#EXTINF:-1 tvg-id=\"c\" group-title=\"Local\",Local C\nhttp://127.0.0.1/c.ts\n"
        shadowOf(context.contentResolver).registerInputStream(uri, m3u.byteInputStream())
        val playlist = sync.importFromUri("Local", uri).getOrThrow()
        assertEquals(1, playlist.channelCount)
        assertEquals(listOf("Local"), db.channelDao().getCategories().first())
    }
}
