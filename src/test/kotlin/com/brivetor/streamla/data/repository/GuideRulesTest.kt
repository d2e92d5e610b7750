/*
 * Pins the rules under the guide jobs. A failed download or an empty import leaves the stored
 * guide as it was. A guide URL that fails over HTTPS is retried over HTTP, and the working URL is
 * saved only when that retry finds a guide. An unset guide URL is filled from a playlist's guide,
 * and the URL check tells a gzipped guide from a missing one.
 */
package com.brivetor.streamla.data.repository

import android.app.Application
import androidx.work.testing.WorkManagerTestInitHelper
import app.sync.EpgProbe
import app.sync.EpgUrlValidation
import app.sync.FailureMessage
import app.sync.Finished
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import java.io.BufferedInputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the guide jobs rest on: the staging swap, retry and fallback, the self-heal of the URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuideRulesTest : GuideTestBase() {

    @Test
    fun aFailedOrEmptyImportKeepsTheStoredGuide() = runBlocking {
        // Fills the database with the full guide, so the failures below have something to leave
        // intact.
        repo.importGuide("${stub.baseUrl}/epg.xml") {}.getOrThrow()
        prefs.setEpgUrl("${stub.baseUrl}/missing.xml")
        sync.startManualSync()
        val failed = syncOutcome() as FailureMessage
        // The message names the HTTP status, here the 404 from the missing path.
        assertTrue(failed.message, failed.message.contains("has no guide at that path (404)"))
        // A document with no programmes is refused with its own message instead of replacing the
        // guide.
        val empty = repo.importGuideStream(BufferedInputStream("<tv></tv>".byteInputStream())) {}
        assertEquals("The guide contained no programmes.", empty.exceptionOrNull()?.message)
        // All 68 programmes survive both failures.
        assertEquals(guideSize, db.epgDao().getCount())
    }

    @Test
    fun aGuideThatFailsOnHttpsIsFetchedFromTheFallbackAndRememberedOnlyIfItIsThere() = runBlocking {
        val https = stub.baseUrl.replace("http://", "https://") + "/epg.xml"
        // baseUrl is plain http, so the HTTPS attempt fails and the HTTP retry imports the guide.
        assertEquals(guideSize, repo.importGuide(https) {}.getOrThrow())
        // The working HTTP URL is saved in place of the HTTPS one.
        assertEquals("${stub.baseUrl}/epg.xml", prefs.epgUrl.value)

        // A fallback that answers 404 is not remembered.
        val missing = repo.importGuide(https.replace("/epg.xml", "/missing.xml")) {}.exceptionOrNull()!!.message!!
        assertTrue(missing, missing.contains("has no guide at that path (404)"))
        // The saved URL is still the earlier working one.
        assertEquals("${stub.baseUrl}/epg.xml", prefs.epgUrl.value)
    }

    @Test
    fun anEmptyGuideWithoutUrlTakesThePlaylistGuideAndSyncs() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // The playlist carries a guide URL while the preference has none set.
        db.playlistDao().insert(PlaylistEntity(name = "Home", filePath = "/m.m3u", epgUrl = "${stub.baseUrl}/epg.xml"))
        // The check copies the playlist's guide URL into the preferences and starts a sync, which
        // ends Finished with all programmes.
        sync.checkAndRefreshIfNeeded()
        assertEquals("${stub.baseUrl}/epg.xml", prefs.epgUrl.value)
        assertEquals(Finished(guideSize), syncOutcome())
    }

    @Test
    fun theGuideUrlCheckReportsAGzipGuideAndAMissingOne() {
        // invokeSuspend is called directly with Unit, and its result is cast to EpgProbe.
        fun probe(url: String) = EpgUrlValidation(repo, url, null).invokeSuspend(Unit) as EpgProbe
        val gzip = probe("${stub.baseUrl}/epg.xml.gz")
        // looksGzipped reports the .gz guide.
        assertTrue(gzip.reachable && gzip.looksGzipped)
        val missing = probe("${stub.baseUrl}/missing.xml")
        assertFalse(missing.reachable)
        // The detail text includes the status code for a missing path.
        assertTrue(missing.detail, missing.detail.contains("(404)"))
    }
}
