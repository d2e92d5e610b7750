/*
 * Runs the guide jobs through EpgSync and EpgRepository from GuideTestBase, against the server's
 * guide of 68 programmes. One test downloads a gzipped guide through a manual sync and waits for
 * its Finished status. Another imports a file with a time shift and then changes the shift. The
 * last checks the purge of programmes that ended long ago.
 */
package com.brivetor.streamla.data.repository

import android.app.Application
import android.net.Uri
import androidx.work.testing.WorkManagerTestInitHelper
import app.sync.EpgOffsetUpdater
import app.sync.EpgPurgeOld
import app.sync.Finished
import com.brivetor.streamla.data.db.entity.EpgProgramEntity
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The guide jobs: download with status, file import with the time shift, purge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuideJobsTest : GuideTestBase() {

    @Test
    fun guideSyncDownloadsTheGzipGuideAndReportsFinished() = runBlocking {
        // EpgFetchJob keeps the periodic refresh scheduled after a download.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        prefs.setEpgUrl("${stub.baseUrl}/epg.xml.gz")
        // true means the sync started; the second call comes while it still runs.
        assertTrue(sync.startManualSync())
        // A second request while one runs is refused.
        assertFalse(sync.startManualSync())
        // syncOutcome waits until the status leaves progress, and Finished carries the number of
        // programmes stored.
        assertEquals(Finished(guideSize), syncOutcome())
        assertEquals(guideSize, db.epgDao().getCount())
    }

    @Test
    fun fileImportAppliesTheTimeShiftAndAChangedShiftMovesTheStoredGuide() = runBlocking {
        // The guide is fetched once over HTTP and saved, so it can be imported from a file Uri.
        val file = File(context.cacheDir, "guide.xml").apply { writeBytes(URL("${stub.baseUrl}/epg.xml").readBytes()) }
        prefs.epgOffsetMinutesState.value = 60
        assertEquals(guideSize, repo.fetchGuideFrom(Uri.fromFile(file)).getOrThrow())
        // With a 60-minute shift, every stored start is an hour later than in the file.
        assertEquals(firstStart() + 60 * 60_000L, firstStored())
        prefs.epgOffsetMinutesState.value = -30
        EpgOffsetUpdater(repo).update()
        // The stored guide moves to the new shift rather than adding to it: 60 then -30 leaves the
        // first start 30 minutes early, not 30 late.
        assertEquals(firstStart() - 30 * 60_000L, firstStored())
    }

    @Test
    fun purgeDropsProgrammesThatEndedMoreThanADayAgo() = runBlocking {
        assertEquals(guideSize, repo.importGuide("${stub.baseUrl}/epg.xml") {}.getOrThrow())
        // Two days ago, so the programme below ended well over a day back.
        val old = System.currentTimeMillis() - 2 * 86_400_000L
        db.epgDao().insertAll(listOf(EpgProgramEntity(channelId = "harbour.news", title = "Old", description = null,
            startTime = old - 3_600_000L, endTime = old)))
        EpgPurgeOld(repo)
        // Only the constructor of EpgPurgeOld is called, and the count back at 68 shows the old
        // programme is gone.
        assertEquals(guideSize, db.epgDao().getCount())
    }
}
