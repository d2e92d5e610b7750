/*
 * Drives XtreamApi, TmdbApi, WatchmodeApi and StreamLaApi over real HTTP against a local
 * StubServer, and checks the parsed values each one returns. JUnit builds a new instance for every
 * test, so each test gets its own server on a free port, and that server is stopped afterwards.
 * The TMDB and Watchmode clients take their base URL and key from system properties. One test sets
 * those properties and clears them in a finally block, so later tests see them unset.
 */
package com.brivetor.streamla.data.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.brivetor.streamla.data.parser.M3uParser
import com.brivetor.streamla.data.preferences.BackendPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/** The network clients' jobs, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkClientsTest {
    /**
     * Port 0 lets the system pick a free port, and baseUrl carries the port actually bound.
     */
    private val stub = StubServer().start(0)
    private val client = OkHttpClient()

    @After
    fun stop() = stub.stop()

    @Test
    fun xtreamLoginAndChannelsGiveStatusAndChannels() {
        val api = XtreamApi(client, M3uParser())
        // authenticate yields a Result holding the panel's JSON answer; getOrThrow turns a failure
        // into a test error rather than a failed assertion.
        val login = api.authenticate(stub.baseUrl, "demo", "demo").getOrThrow()
        assertEquals("Active", login.getJSONObject("user_info").getString("status"))
        // The playlist id passed in, 7, is stamped on every channel, and the check reads it back
        // as playlistId.
        val channels = api.loadChannels(7L, stub.baseUrl, "demo", "demo").getOrThrow()
        assertTrue(channels.any { it.name == "Harbour News HD" && it.groupTitle == "News" && it.playlistId == 7L })
    }

    @Test
    fun wrongXtreamPasswordIsReported() {
        val result = XtreamApi(client, M3uParser()).authenticate(stub.baseUrl, "demo", "wrong")
        // The failure's message is the exact user-facing text, so changing that wording breaks
        // this check.
        assertEquals("The panel rejected those credentials.", result.exceptionOrNull()?.message)
    }

    @Test
    fun tmdbListAndWatchmodeLookupGiveTitles() = runBlocking {
        System.setProperty(TmdbApi.URL_SETTING, stub.baseUrl + "/tmdb")
        System.setProperty(TmdbApi.KEY_SETTING, "stub-tmdb-key")
        System.setProperty(WatchmodeApi.URL_SETTING, stub.baseUrl + "/watchmode")
        System.setProperty(WatchmodeApi.KEY_SETTING, "stub-watchmode-key")
        // The finally block clears all four properties even when an assertion fails, so the
        // overrides never reach other tests.
        try {
            assertTrue(TmdbApi(client).fetchPopularMovies().any { it.title == "The Quiet Harbour" })
            val watchmode = WatchmodeApi(client)
            // The second argument is null here, and the id found is fed straight into
            // getTitleDetails.
            val id = watchmode.findTitleIdByName("The Quiet Harbour", null)!!
            assertEquals("The Quiet Harbour", watchmode.getTitleDetails(id)!!.title)
        } finally {
            listOf(TmdbApi.URL_SETTING, TmdbApi.KEY_SETTING, WatchmodeApi.URL_SETTING, WatchmodeApi.KEY_SETTING)
                .forEach { System.clearProperty(it) }
        }
    }

    @Test
    fun registrationAndPairingStoreTheToken() = runBlocking {
        val prefs = BackendPreferences(ApplicationProvider.getApplicationContext())
        val api = StreamLaApi(client, prefs)
        // registerDevice both returns the token and stores it in BackendPreferences.deviceToken,
        // so the two must match.
        val token = api.registerDevice(stub.baseUrl).getOrThrow()
        assertEquals(token, prefs.deviceToken.value)
        // startPairing gets no URL or token as arguments and runs after registration, so this
        // order must be kept.
        assertTrue(api.startPairing().getOrThrow().code.isNotBlank())
    }
}
