/*
 * Pins three behaviours the clients rely on. SchemeFallbackInterceptor retries a failed HTTPS call
 * over plain HTTP on the same port. EpgUrlResolver turns an Xtream playlist URL into its XMLTV
 * URL. TmdbApi stays inert without a key. The first test runs its own socket server on a daemon
 * thread, because that server must drop a TLS handshake at once instead of waiting for a request
 * line.
 */
package com.brivetor.streamla.data.network

import app.di.SchemeFallbackInterceptor
import com.brivetor.streamla.data.provider.EpgUrlResolver
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules the network clients rest on. */
class NetworkRulesTest {
    @Test
    fun failedHttpsIsRetriedOverHttpOnTheSamePort() {
        // A plain-HTTP server that closes a TLS hello at once, as a web server answers bytes that are no request
        // (the stand-ins' JDK server would wait for a line, and a read timeout is not retried).
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { server ->
            thread(isDaemon = true) {
                while (true) {
                    // Once the use block closes the server socket, accept throws, runCatching
                    // gives null and the loop ends, so the thread does not outlive the test.
                    val socket = runCatching { server.accept() }.getOrNull() ?: break
                    socket.use {
                        val input = it.getInputStream()
                        // A first byte of 0x16 starts a TLS handshake record; returning closes the
                        // socket without a reply, which is the failure the interceptor must retry.
                        if (input.read() == 0x16) return@use
                        val request = input.bufferedReader()
                        // Reads header lines up to the blank line that ends them; a null at end of
                        // stream also stops the loop.
                        while (!request.readLine().isNullOrEmpty()) Unit
                        it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                    }
                }
            }
            val client = OkHttpClient.Builder().addInterceptor(SchemeFallbackInterceptor.INSTANCE).build()
            client.newCall(Request.Builder().url("https://127.0.0.1:${server.localPort}/player_api.php").build()).execute().use {
                assertEquals(200, it.code)
                // The response carries the retried request, so its scheme and port show that only
                // the scheme was swapped and the port kept.
                assertEquals("http", it.request.url.scheme)
                assertEquals(server.localPort, it.request.url.port)
            }
        }
    }

    @Test
    fun guideUrlIsDerivedFromXtreamPlaylistUrl() {
        val resolver = EpgUrlResolver(OkHttpClient())
        // get.php becomes xmltv.php and type=m3u_plus is dropped, while username and password are
        // carried over still percent-encoded, so p%26q stays one value.
        assertEquals(
            "http://panel.test:8080/p/xmltv.php?username=u&password=p%26q",
            resolver.fromPlaylistUrl("http://panel.test:8080/p/get.php?username=u&password=p%26q&type=m3u_plus"),
        )
        // A URL without the get.php form gives null rather than a guess.
        assertNull(resolver.fromPlaylistUrl("http://panel.test/list.m3u"))
    }

    @Test
    fun blankTmdbKeyKeepsTmdbOff() = runBlocking {
        System.clearProperty(TmdbApi.KEY_SETTING)
        assertFalse(TmdbApi.isConfigured())
        // With no key, fetching returns an empty list instead of failing.
        assertTrue(TmdbApi(OkHttpClient()).fetchPopularMovies().isEmpty())
    }
}
