/*
 * Builds a DetailViewModel for a film over an imported Xtream playlist, with TMDB pointed at the
 * StubServer and the Watchmode key set blank. It checks that similar titles come back matched to
 * the imported films' channel ids. The order matters: system properties are set before the APIs
 * are built, and the import finishes before the model starts looking for channels to match. stub,
 * sync, db, prefs, context and viewModels come from PlaylistTestBase.
 */
package com.brivetor.streamla.ui.screen.detail

import android.app.Application
import androidx.lifecycle.SavedStateHandle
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Without Watchmode, a film's similar titles come from TMDB (SimilarItemsCoroutine), matched to local channels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailTmdbSimilarTest : PlaylistTestBase() {

    @Test
    fun similarTitlesFromTmdbWithoutWatchmode() = runBlocking {
        // The properties are read through TmdbApi's setting names, so they must be set before
        // TmdbApi is constructed.
        System.setProperty(TmdbApi.URL_SETTING, stub.baseUrl + "/tmdb")
        System.setProperty(TmdbApi.KEY_SETTING, "stub-tmdb-key")
        // The previous Watchmode key is saved so it can be put back once the WatchmodeApi exists.
        val watchmodeKey = System.getProperty(WatchmodeApi.KEY_SETTING)
        System.setProperty(WatchmodeApi.KEY_SETTING, "")
        // getOrThrow fails the test at once if the import fails. Without the import there would be
        // no film channels to match.
        sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow()
        val client = OkHttpClient()
        val tmdbApi = TmdbApi(client)
        val model = DetailViewModel(
            SavedStateHandle(mapOf("title" to "The Quiet Harbour (2019)")),
            OfflineDownloadManager(context, db.downloadDao(), prefs, DownloadStorage(context)),
            ChannelRepository(db.channelDao(), prefs), tmdbApi, TmdbCacheRepository(tmdbApi, db.tmdbCacheDao()),
            WatchmodeApi(client).also { if (watchmodeKey != null) System.setProperty(WatchmodeApi.KEY_SETTING, watchmodeKey) },
            WatchHistoryRepository(db.watchHistoryDao()),
            ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao()),
            FavoriteRepository(db.favoriteListDao()),
        ).also(viewModels::add)
        // Polls for up to 2000 × 10 ms, about 20 s. The loop never fails by itself; the assertion
        // below reports an empty result.
        repeat(2000) { if (model.similarTitles.value.isEmpty()) Thread.sleep(10) }

        // Maps each channel name to its tvgId. For example, the TMDB title "Paper Lanterns" must
        // carry the tvgId of the channel "Paper Lanterns (2018)", in TMDB's order.
        val films = db.channelDao().getAll().first().associate { it.name to it.tvgId }
        assertEquals(
            listOf("Paper Lanterns" to films.getValue("Paper Lanterns (2018)"), "Midnight Relay" to films.getValue("Midnight Relay (2021)")),
            model.similarTitles.value.map { it.item.title to it.channelId },
        )
    }
}
