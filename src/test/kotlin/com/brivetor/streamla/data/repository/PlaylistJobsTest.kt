/*
 * Runs each playlist job end to end through PlaylistSync and PlaylistRepository against the
 * StubServer from PlaylistTestBase. Each test then checks the stored playlist and channel rows,
 * the preferences and the states sync.state passes through. A state that may be brief is caught by
 * a collector started with async before the job, so the job cannot pass it first. A refresh shows
 * states in the order Running, FinishedPlaylistResult, then Idle.
 */
package com.brivetor.streamla.data.repository

import android.app.Application
import android.net.Uri
import app.sync.FinishedPlaylistResult
import app.sync.Idle
import app.sync.PlaylistRefreshJob
import app.sync.Running
import app.sync.SeriesCoverSyncJob
import app.sync.loadXtreamAccount
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** One test a job: add by URL, add from a file, an Xtream account, refresh (as the settings run it) and delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistJobsTest : PlaylistTestBase() {

    @Test
    fun addByUrlStoresChannelsAndCategoriesAndReportsProgress() = runBlocking {
        // UNDISPATCHED runs the collector up to its first suspension at once, so it is subscribed
        // before importPlaylist starts and cannot miss the short Running state.
        // Dispatchers.Default lets it resume while the runBlocking thread is busy with the import.
        val running = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { sync.state.first { it is Running } }
        val playlist = sync.importPlaylist("Home", "${stub.baseUrl}/playlist.m3u").getOrThrow()
        assertEquals("Home", (withTimeout(5_000) { running.await() } as Running).playlistName)
        assertEquals(5, playlist.channelCount)
        assertEquals(5, db.channelDao().getCountByPlaylist(playlist.id))
        assertTrue(db.channelDao().getCategories().first().containsAll(listOf("News", "Sports")))
        // Importing also stores the guide URL the playlist names in prefs.epgUrl.
        assertEquals("${stub.baseUrl}/epg.xml.gz", prefs.epgUrl.value)
        // The outcome stays shown a while (PlaylistImportTask), then the sync is idle again.
        assertEquals(5, (sync.state.value as FinishedPlaylistResult).channelCount)
        assertEquals(Idle.INSTANCE, withTimeout(10_000) { sync.state.first { it is Idle } })
    }

    @Test
    fun getPhpUrlIsImportedAsXtreamAccount() = runBlocking {
        // A get.php URL that carries username and password is imported as an XTREAM source with
        // those credentials, not as a plain M3U.
        val playlist = sync.importPlaylist("Panel", "${stub.baseUrl}/get.php?username=demo&password=demo&type=m3u_plus")
            .getOrThrow()
        assertEquals("XTREAM", playlist.sourceType)
        assertEquals("demo", playlist.username)
        assertTrue(db.channelDao().getCountByPlaylist(playlist.id) > 0)
    }

    @Test
    fun addFromPickedFile() = runBlocking {
        val uri = Uri.parse("content://com.android.providers.downloads.documents/document/7")
        val m3u = "#EXTM3U url-tvg=\"${stub.baseUrl}/epg.xml\"\n#EXTINF:-1 tvg-id=\"a\" group-title=\"Local\",Local A\nhttp://127.0.0.1/a.ts\n"
        // Robolectric's content resolver returns this inline M3U for the URI, so importFromUri
        // needs no file on disk. The text holds one channel in group Local, and its header names a
        // guide on the stub.
        shadowOf(context.contentResolver).registerInputStream(uri, m3u.byteInputStream())
        val playlist = sync.importFromUri("Local", uri).getOrThrow()
        assertEquals(1, playlist.channelCount)
        assertEquals(listOf("Local"), db.channelDao().getCategories().first())
        // The guide its header names is kept on the playlist.
        assertEquals("${stub.baseUrl}/epg.xml", db.playlistDao().getById(playlist.id)!!.epgUrl)
    }

    @Test
    fun xtreamAccountImportStatusExpiryAndSeriesCovers() = runBlocking {
        val playlist = sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow()
        assertTrue(db.channelDao().getCountByPlaylist(playlist.id) > 0)
        // The count kept on the playlist row must equal the channel rows actually stored.
        assertEquals(db.channelDao().getCountByPlaylist(playlist.id), db.playlistDao().getById(playlist.id)!!.channelCount)
        // The account read from the panel is Active with an expiry in the future. The import has
        // also stored series covers.
        val account = repository.loadXtreamAccount(playlist.id).getOrThrow()
        assertEquals("Active", account.status)
        assertTrue(account.expiresAtMs!! > System.currentTimeMillis())
        assertTrue(db.seriesCoverDao().countForPlaylist(playlist.id) > 0)
    }

    @Test
    fun seriesCoversStayWhenThePanelAnswersGetSeriesWithAnError() = runBlocking {
        val playlist = sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow()
        val covers = db.seriesCoverDao().countForPlaylist(playlist.id)
        // The panel refuses the changed password: get_series answers {"user_info":{"auth":0}}.
        val refused = db.playlistDao().getById(playlist.id)!!.copy(password = "changed")
        val art = SeriesArtRepository(db.seriesCoverDao(), db.playlistDao(), xtreamApi)
        // sync reports failure, and the covers the import stored keep their count instead of being
        // cleared.
        assertFalse(SeriesCoverSyncJob(art, refused).sync())
        assertEquals(covers, db.seriesCoverDao().countForPlaylist(playlist.id))
    }

    @Test
    fun refreshAndDeletePlaylist() = runBlocking {
        val playlist = sync.importPlaylist("Home", "${stub.baseUrl}/playlist.m3u").getOrThrow()
        // The settings' refresh: the sync's refreshPlaylistJob under the run's token shows the outcome, then idles.
        val token = Any()
        // importToken and the job get the same object, the token of this run. The job runs in this
        // test's scope, so when it returns the result has been shown and the state is already
        // Idle.
        sync.importToken = token
        val finished = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { sync.state.first { it is FinishedPlaylistResult } }
        PlaylistRefreshJob(sync, playlist.id, "Home", token, null)(this)
        assertEquals(5, (withTimeout(5_000) { finished.await() } as FinishedPlaylistResult).channelCount)
        assertEquals(Idle.INSTANCE, sync.state.value)
        assertEquals(5, db.channelDao().getCountByPlaylist(playlist.id))
        // Deleting removes the playlist row and its channels, and it clears prefs.epgUrl, which
        // the import had set.
        repository.deletePlaylist(playlist.id).getOrThrow()
        assertNull(db.playlistDao().getById(playlist.id))
        assertEquals(0, db.channelDao().getCountByPlaylist(playlist.id))
        assertNull(prefs.epgUrl.value)
    }
}
