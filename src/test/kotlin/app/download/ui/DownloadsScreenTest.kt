/*
 * Tests DownloadsScreen and DownloadsViewModel over single rows written straight into the download
 * table. Each test sets up the WorkManager test helper and upserts one DownloadEntity. It then
 * builds the view model on an OfflineDownloadManager and draws the screen. Finally it presses the
 * row's buttons, waiting each time on the status text shown.
 */
package app.download.ui

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.testing.WorkManagerTestInitHelper
import com.brivetor.streamla.data.db.entity.DownloadEntity
import com.brivetor.streamla.data.repository.PersonalTestBase
import com.brivetor.streamla.download.DownloadStorage
import com.brivetor.streamla.download.OfflineDownloadManager
import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The downloads list (the first commit's ListBuilder and ItemContent) shows a finished download with
 * its size; Play hands its id on, Delete removes it; a failed one is queued again by Retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsScreenTest : PersonalTestBase() {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun finishedDownloadIsListedPlayedAndDeleted() {
        // Set up before OfflineDownloadManager is built, so any work the manager enqueues goes to
        // the test WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        runBlocking {
            // The size shown is the second byte count: 2_000_000 here reads 2.00 MB and 1_000_000
            // in the failed row reads 1.00 MB, so a megabyte counts as 1,000,000 bytes.
            db.downloadDao().upsert(DownloadEntity("m1", "The Quiet Harbour", "MOVIE", "http://x/m1.mp4", null, "Films",
                null, null, null, DownloadEntity.STATUS_COMPLETED, 1f, 2_000_000, 2_000_000, "/tmp/m1.mp4"))
        }
        val model = DownloadsViewModel(OfflineDownloadManager(context, db.downloadDao(), prefs, DownloadStorage(context)), prefs).also(viewModels::add)
        var played: String? = null
        compose.setContent { DownloadsScreen({}, { played = it }, model) }
        // The row reaches the screen through the model's data, so the text is polled for up to 5
        // seconds instead of checked once.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Downloaded · 2.00 MB").assertExists() }.isSuccess }
        compose.onNodeWithText("Play").performClick()
        // performClick runs the click before returning, so the Play callback has already stored
        // the download's id here.
        assertEquals("m1", played)
        compose.onNodeWithText("Delete").performClick()
        // Deleting the only row leaves the list empty, which brings up the empty-list text.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("No downloads yet").assertExists() }.isSuccess }
    }

    @Test
    fun failedDownloadIsRetried() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        runBlocking {
            db.downloadDao().upsert(DownloadEntity("m2", "Night Train", "MOVIE", "http://x/m2.mp4", null, "Films",
                null, null, null, DownloadEntity.STATUS_FAILED, 0.5f, 2_000_000, 1_000_000, null))
        }
        val model = DownloadsViewModel(OfflineDownloadManager(context, db.downloadDao(), prefs, DownloadStorage(context)), prefs).also(viewModels::add)
        compose.setContent { DownloadsScreen({}, {}, model) }
        // A failed row shows its status and the downloaded size side by side.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Failed · 1.00 MB").assertExists() }.isSuccess }
        compose.onNodeWithText("Retry").performClick()
        // Retry changes only the status part: the 1.00 MB count stays as it was.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Queued · 1.00 MB").assertExists() }.isSuccess }
    }
}
