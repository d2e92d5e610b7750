/*
 * Drives SeriesEpisodesPanel for one imported series, with a Flix model and a
 * FlixDownloadViewModel sharing one ChannelRepository. After the WorkManager test setup, the TMDB
 * settings and the import, the test waits for Northern Lights and draws its panel. It then adds
 * the series to My List, waits for the cast, marks one episode watched and queues a download. Each
 * step is checked by the text it brings.
 */
package app.flix.ui

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.testing.WorkManagerTestInitHelper
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.download.DownloadStorage
import com.brivetor.streamla.download.OfflineDownloadManager
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A series opened on the Flix screen shows the first commit's detail panel and detail buttons: My List, and an episode card's watched mark and download. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h1600dp")
class SeriesDetailPanelTest : PlaylistTestBase() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aSeriesAddedToMyListFromItsPanel() {
        // Set up first, because the Download button below queues work through
        // OfflineDownloadManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        System.setProperty(TmdbApi.URL_SETTING, stub.baseUrl + "/tmdb")
        System.setProperty(TmdbApi.KEY_SETTING, "stub-tmdb-key")
        runBlocking { sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow() }
        val client = OkHttpClient()
        val tmdb = TmdbApi(client)
        val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
        val channels = ChannelRepository(db.channelDao(), prefs)
        // One ChannelRepository instance serves both the Flix model and the download model.
        val model = flixViewModel(profiles, channels = channels)
        val downloads = FlixDownloadViewModel(OfflineDownloadManager(context, db.downloadDao(), prefs, DownloadStorage(context)), channels)
        compose.waitUntil(20_000) { model.upcomingTitles.value.any { it.name == "Northern Lights" } }
        val folder = model.upcomingTitles.value.first { it.name == "Northern Lights" }
        compose.setContent { SeriesEpisodesPanel(model, folder, FlixActions({}, {}, {}, {}), downloads) {} }
        // The play button names the first episode as soon as the panel is drawn, with no waiting.
        compose.onNodeWithText("Play S01E01").assertExists()

        // The first commit's detail buttons (the strip) and its detail panel share the series' My List.
        compose.onAllNodesWithText("Add to My List")[0].performClick()
        // Each wait allows 10 seconds, first for the My List label to change and then for the Cast
        // heading.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("In My List").assertExists() }.isSuccess }
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Cast").assertExists() }.isSuccess }

        // An episode card's own mark and download.
        compose.onAllNodesWithText("Mark as Watched")[1].performClick()
        // One marked episode out of the series' three gives the 1 of 3 count.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("1 of 3 episodes watched").assertExists() }.isSuccess }
        compose.onAllNodesWithText("Download")[0].performClick()
        // Download [0] queues a single episode; the wait ends when a Queued label appears.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Queued").assertExists() }.isSuccess }
    }
}
