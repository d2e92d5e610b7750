/*
 * Checks what DetailViewModel builds for one playlist title: details parsed from the raw name, the
 * streaming providers from Watchmode, and similar TMDB titles linked to local channels. Both APIs
 * are pointed at paths on the StubServer through system properties before they are built. The
 * Xtream import runs first so the similar titles have channels to match. The test polls until both
 * the providers and the similar titles have arrived, then reads the model's state flows.
 */
package com.brivetor.streamla.ui.screen.detail

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.media.remote.Provider
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.data.network.WatchmodeApi
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.download.DownloadStorage
import com.brivetor.streamla.download.OfflineDownloadManager
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The detail screen's job: a title's details, where to watch it and similar titles on the user's channels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailViewModelTest : PlaylistTestBase() {

    @Test
    fun detailsWhereToWatchAndSimilarTitlesOnLocalChannels() = runBlocking {
        System.setProperty(TmdbApi.URL_SETTING, stub.baseUrl + "/tmdb")
        System.setProperty(TmdbApi.KEY_SETTING, "stub-tmdb-key")
        System.setProperty(WatchmodeApi.URL_SETTING, stub.baseUrl + "/watchmode")
        System.setProperty(WatchmodeApi.KEY_SETTING, "stub-watchmode-key")
        // Pins the default locale so the result does not depend on the machine running the test.
        Locale.setDefault(Locale.US)
        sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow()
        val client = OkHttpClient()
        val tmdbApi = TmdbApi(client)
        // The raw name has a prefix, a year in parentheses and a bracketed tag. The assertion
        // below expects title "The Quiet Harbour", year "2019" and type "MOVIE".
        val model = DetailViewModel(
            SavedStateHandle(mapOf("title" to "EN - The Quiet Harbour (2019) [4K]")),
            OfflineDownloadManager(context, db.downloadDao(), prefs, DownloadStorage(context)),
            ChannelRepository(db.channelDao(), prefs), tmdbApi, TmdbCacheRepository(tmdbApi, db.tmdbCacheDao()),
            WatchmodeApi(client), WatchHistoryRepository(db.watchHistoryDao()),
            ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao()),
            FavoriteRepository(db.favoriteListDao()),
        ).also(viewModels::add)
        // Keeps waiting while either list is still empty, for at most about 20 s. It does not fail
        // by itself.
        repeat(2000) { if (model.similarTitles.value.isEmpty() || model.uiState.value.streaming.isEmpty()) Thread.sleep(10) }

        val state = model.uiState.value
        assertEquals(listOf("The Quiet Harbour", "2019", "MOVIE"), listOf(state.title, state.year, state.mediaType))
        // Each streaming entry is cast to Provider. The order is sub first, then buy, as the model
        // returns them.
        assertEquals(listOf("StreamBox" to "sub", "FilmStore" to "buy"), state.streaming.map { (it as Provider).name to it.type })
        // Name-to-tvgId map of the imported channels, used to check that each similar title points
        // at the right local film.
        val films = db.channelDao().getAll().first().associate { it.name to it.tvgId }
        assertEquals(
            listOf("Paper Lanterns" to films.getValue("Paper Lanterns (2018)"), "Midnight Relay" to films.getValue("Midnight Relay (2021)")),
            model.similarTitles.value.map { it.item.title to it.channelId },
        )
    }
}
