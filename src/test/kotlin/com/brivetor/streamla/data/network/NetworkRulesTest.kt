package com.brivetor.streamla.data.network

import app.di.SchemeFallbackInterceptor
import com.brivetor.streamla.data.provider.EpgUrlResolver
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.StubServer

/** Rules the network clients rest on. */
class NetworkRulesTest {
    @Test
    fun failedHttpsIsRetriedOverHttpOnTheSamePort() {
        val stub = StubServer().start(0)
        try {
            val client = OkHttpClient.Builder().addInterceptor(SchemeFallbackInterceptor.INSTANCE).build()
            val url = stub.baseUrl.replace("http:", "https:") + "/player_api.php?username=demo&password=demo"
            client.newCall(Request.Builder().url(url).build()).execute().use {
                assertEquals(200, it.code)
                assertEquals("http", it.request.url.scheme)
            }
        } finally {
            stub.stop()
        }
    }

    @Test
    fun guideUrlIsDerivedFromXtreamPlaylistUrl() {
        val resolver = EpgUrlResolver(OkHttpClient())
        assertEquals(
            "http://panel.test:8080/p/xmltv.php?username=u&password=p%26q",
            resolver.fromPlaylistUrl("http://panel.test:8080/p/get.php?username=u&password=p%26q&type=m3u_plus"),
        )
        assertNull(resolver.fromPlaylistUrl("http://panel.test/list.m3u"))
    }

    @Test
    fun blankTmdbKeyKeepsTmdbOff() = runBlocking {
        System.clearProperty(TmdbApi.KEY_SETTING)
        assertFalse(TmdbApi.isConfigured())
        assertTrue(TmdbApi(OkHttpClient()).fetchPopularMovies().isEmpty())
    }
}
