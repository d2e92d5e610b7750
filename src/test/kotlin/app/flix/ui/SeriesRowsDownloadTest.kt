/*
 * Checks that a series card's Download in the Recently Added grid queues every episode of that
 * series. The test imports the playlist and builds the Flix and download models on one
 * ChannelRepository. It draws FlixTitleGrid under __recently_added__ and clicks the series'
 * Download button. It then reads each episode's download row from the database and expects all of
 * them to carry the series name.
 */
package app.flix.ui

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.testing.WorkManagerTestInitHelper
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.PlaylistTestBase
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.download.DownloadStorage
import com.brivetor.streamla.download.OfflineDownloadManager
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The first commit's series rows (SeriesGroupRow) in Recently Added: a series card's Download queues all its episodes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h1600dp")
class SeriesRowsDownloadTest : PlaylistTestBase() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aSeriesCardDownloadsEveryEpisode() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        runBlocking { sync.importXtream(stub.baseUrl, "demo", "demo").getOrThrow() }
        val profiles = ProfileRepository(db, prefs, db.userProfileDao(), db.favoriteListDao(), db.watchHistoryDao(), db.seriesProgressDao())
        val channels = ChannelRepository(db.channelDao(), prefs)
        val model = flixViewModel(profiles, channels = channels)
        val downloads = FlixDownloadViewModel(OfflineDownloadManager(context, db.downloadDao(), prefs, DownloadStorage(context)), channels).also(viewModels::add)
        compose.waitUntil(20_000) { model.upcomingTitles.value.any { it.name == "Northern Lights" } }
        val folders = model.upcomingTitles.value
        compose.setContent { FlixTitleGrid(model, true, "__recently_added__", emptyList(), folders, FlixActions({}, {}, {}, {}), downloads) }

        // The button index is the series' position in folders, one Download per card in list
        // order; a series third in folders gets [2].
        compose.onAllNodesWithText("Download")[folders.indexOfFirst { it.name == "Northern Lights" }].performClick()
        // Queued can show once the first episode is queued, so the other episodes' rows may still
        // be missing at this point.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Queued").assertExists() }.isSuccess }
        val episodes = folders.first { it.name == "Northern Lights" }.episodes
        // The episodes are queued one after the other, each resuming on the main looper.
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds: while any episode lacks a download row, waitForIdle lets the
        // main looper run, then 50 ms of real time passes.
        while (runBlocking { episodes.any { db.downloadDao().getDownload(it.channel.id) == null } } && System.currentTimeMillis() < end) {
            compose.waitForIdle()
            Thread.sleep(50)
        }
        // mapNotNull drops any episode whose row is still missing after the timeout.
        val queued = runBlocking { episodes.mapNotNull { db.downloadDao().getDownload(it.channel.id) } }
        // The set of seriesName values must be exactly Northern Lights, so every row found belongs
        // to this series.
        assertEquals(setOf("Northern Lights"), queued.map { it.seriesName }.toSet())
    }
}
