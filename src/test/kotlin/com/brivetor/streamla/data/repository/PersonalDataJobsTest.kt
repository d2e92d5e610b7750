/*
 * Runs one test per personal-data job against the repositories and database from PersonalTestBase.
 * The jobs are profile creation, rename, PIN and deletion, the guest profile, the per-profile
 * list, watch history with resume points and clearing, scheduled recordings, and the TMDB cache.
 * The TMDB test answers lookups from its own StubServer, then stops it and reads the same answers
 * back from the database. It then adds aged entries to show which ones evictExpired drops.
 */
package com.brivetor.streamla.data.repository

import android.app.Application
import app.database.impl.ChannelProgress
import app.profiles.createProfile
import app.profiles.deleteProfile
import app.profiles.refreshGuestProfile
import app.profiles.renameProfile
import app.profiles.updateProfile
import app.sync.ClearWatchHistory
import app.sync.RecordingInsertCoroutine
import app.sync.ResumePoint
import app.sync.ResumePositionLookup
import app.sync.VerifyProfilePin
import app.sync.WatchProgressUpdater
import app.sync.updateWatchProgress
import com.brivetor.streamla.data.db.entity.TmdbCacheEntity
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.domain.model.AgeRating
import com.brivetor.streamla.domain.model.Recording
import com.brivetor.streamla.domain.model.WatchHistory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/** One test a job: profiles, favourites, watch history, recordings, the TMDB cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalDataJobsTest : PersonalTestBase() {
    /**
     * Builds a history entry whose name equals its id and whose stream URL is derived from it; the
     * type defaults to MOVIE.
     */
    private fun entry(profileId: Long, channelId: String, type: String = "MOVIE") =
        WatchHistory(profileId = profileId, channelId = channelId, channelName = channelId, programTitle = null,
            logoUrl = null, streamUrl = "http://127.0.0.1/$channelId", contentType = type)

    @Test
    fun profilesAreCreatedRenamedLockedAndDeletedWithTheirData() {
        val vm = profilesViewModel()
        runBlocking {
            // A kids profile is stored with the KIDS age rating and the kids flag set.
            val kid = createProfile(vm, isKids = true, name = "Kid")
            val stored = db.userProfileDao().getById(kid)!!
            assertEquals(AgeRating.KIDS.name, stored.maxAgeRating)
            assertTrue(stored.isKidsProfile)
            // Surrounding spaces are trimmed from the new name.
            renameProfile(vm, kid, "  Junior ")
            updateProfile(vm, kid, "1234")
            assertEquals("Junior", db.userProfileDao().getById(kid)!!.name)
            // The right PIN verifies and a wrong one does not.
            assertTrue(VerifyProfilePin(profiles, kid, "1234").verify())
            assertFalse(VerifyProfilePin(profiles, kid, "9999").verify())
            // Passing null removes the PIN.
            updateProfile(vm, kid, null)
            assertNull(db.userProfileDao().getById(kid)!!.pinCode)

            // The profile gets a list entry and a history entry, so the deletion below has data to
            // remove.
            favorites.toggleWatchlistChannel(kid, "c1")
            history.insertEntry(entry(kid, "m1"))
            deleteProfile(vm, kid)
            assertNull(db.userProfileDao().getById(kid))
            // Deleting the profile also removes its lists and its history.
            assertTrue(db.favoriteListDao().getByProfileOnce(kid).isEmpty())
            assertTrue(db.watchHistoryDao().getRecent(kid, 10).first().isEmpty())
        }
    }

    @Test
    fun guestProfileIsCreatedOnceAndActivated() = runBlocking {
        var done = 0
        val vm = profilesViewModel()
        // The callback runs on each call.
        refreshGuestProfile(vm) { done++ }
        refreshGuestProfile(vm) { done++ }
        assertEquals(2, done)
        val guest = db.userProfileDao().getActiveSync()!!
        assertEquals("Guest", guest.name)
        // After two calls there are still two profiles in all, and the guest is active both in the
        // DAO and in profiles.activeProfileId.
        assertEquals(2, db.userProfileDao().count())
        assertEquals(guest.id, profiles.activeProfileId.first())
    }

    @Test
    fun myListAndFavouritesAreKeptPerProfile() = runBlocking {
        favorites.toggleWatchlistChannel(1, "c1")
        favorites.toggleWatchlistChannel(1, "c2")
        // Toggling c1 a second time removes it, which leaves c2.
        favorites.toggleWatchlistChannel(1, "c1")
        favorites.toggleWatchlistChannel(2, "c9")
        val lists = favorites.observeFavorites(1).first()
        assertEquals(listOf("My List"), lists.map { it.name })
        assertEquals(listOf("c2"), lists.single().channelIds)
        // Profile 2's list holds only its own channel.
        assertEquals(listOf("c9"), favorites.observeFavorites(2).first().single().channelIds)
    }

    @Test
    fun watchHistoryKeepsResumePointsSeriesProgressAndClears() = runBlocking {
        history.insertEntry(entry(1, "m1"))
        history.insertEntry(entry(1, "ep1", "SERIES"))
        history.insertEntry(entry(1, "live1", "LIVE"))
        // The arguments are progress, position and duration: m1 is half through, at 600,000 of
        // 3,600,000 ms.
        updateWatchProgress(history, 1, "m1", 0.5f, 600_000, 3_600_000)
        updateWatchProgress(history, 1, "ep1", 0.25f, 300_000, 1_200_000)
        assertEquals(600_000L, history.getPlaybackPosition(1, "m1"))
        assertEquals(ResumePoint(600_000, 0.5f), ResumePositionLookup(history, 1, "m1")())
        // live1 was the last entry inserted.
        assertEquals("live1", history.getLastChannelId(1))

        // The position equals the full duration, so m1 counts as watched and its progress reads 1.
        WatchProgressUpdater(history, entry(1, "m1").copy(positionMs = 3_600_000)).run()
        val dao = history.watchHistoryDao
        assertEquals(listOf("m1"), dao.getWatchedChannelIds(1).first())
        // For SERIES, only the episode at a quarter is offered to continue watching.
        assertEquals(listOf("ep1"), dao.getContinueWatchingByType(1, "SERIES", 10).first().map { it.channelId })
        @Suppress("UNCHECKED_CAST")
        val tracked = dao.getProgressByChannel(1).first() as List<ChannelProgress>
        // m1 is now at 1 and ep1 at 0.25, and live1 has no progress recorded.
        assertEquals(setOf("m1" to 1f, "ep1" to 0.25f), tracked.map { it.channelId to it.progress }.toSet())

        history.removeEntry(1, "live1")
        // Once live1 is removed there is no last channel, though m1 and ep1 remain.
        assertNull(history.getLastChannelId(1))
        // Clears only the SERIES entries, which leaves the movie.
        ClearWatchHistory(history, 1, "SERIES").clear()
        assertEquals(listOf("m1"), dao.getRecent(1, 10).first().map { it.channelId })
        // clearForProfile removes the rest.
        dao.clearForProfile(1)
        assertTrue(dao.getRecent(1, 10).first().isEmpty())
    }

    @Test
    fun recordingsAreScheduledAndListed() = runBlocking {
        // Returns the new recording's id, which the scheduled list must carry.
        val id = recordings.RecordingInsertCoroutine(
            Recording(channelId = "n1", channelName = "News One", programTitle = "Evening News", startTime = 1_000, endTime = 2_000))
        val scheduled = recordings.recordingDao.getScheduled().first()
        // The new recording is the only one scheduled.
        assertEquals(listOf(id to "Evening News"), scheduled.map { it.id to it.programTitle })
    }

    @Test
    fun tmdbAnswersAreStoredReadFromTheCacheAndExpire() = runBlocking {
        val stub = StubServer().start(0)
        // The properties point TmdbApi at this test's server.
        System.setProperty(TmdbApi.URL_SETTING, stub.baseUrl + "/tmdb")
        System.setProperty(TmdbApi.KEY_SETTING, "stub-tmdb-key")
        // The lookup by title and year gives the TMDB id, which is then used to fetch details.
        val id = tmdbCache.getMovieLookup("The Quiet Harbour", "2019")!!.id
        val details = tmdbCache.getDetails(id, isMovie = true)!!
        // 90001 is the id and 112 minutes the runtime; the trailer key comes from the film's
        // videos.
        assertEquals(listOf(90001, 112, "stubharbour1"), listOf(id, details.runtimeMinutes, details.trailerKey))
        // A film without videos is stored, and read back, with no trailer.
        assertNull(tmdbCache.getDetails(90002, isMovie = true)!!.trailerKey)
        // The rating comes back as text.
        assertEquals("7.4", tmdbCache.getRating("The Quiet Harbour", "2019", isTv = false))
        assertTrue(tmdbCache.getArtwork(id, isMovie = true)!!.poster!!.endsWith("/poster-harbour.png"))
        // With the server stopped, the next call can only be answered from the database.
        stub.stop()

        // Read back from the database with the server gone.
        assertEquals(details, tmdbCache.getDetails(id, isMovie = true))
        val old = System.currentTimeMillis() - 40L * 24 * 60 * 60 * 1000
        // Two cached details entries, one forty days old and one two seconds old, share the same
        // last field, so only their age differs.
        db.tmdbCacheDao().put(TmdbCacheEntity("details:movie:1", """{"title":"Old"}""", old, 1000))
        db.tmdbCacheDao().put(TmdbCacheEntity("details:movie:2", """{"title":"Stale"}""", System.currentTimeMillis() - 2000, 1000))
        tmdbCache.evictExpired()
        // evictExpired dropped the forty-day-old entry.
        assertNull(db.tmdbCacheDao().getAnyAge("details:movie:1"))
        // The two-second-old entry survives, and getDetails still serves it.
        assertEquals("Stale", tmdbCache.getDetails(2, isMovie = true)!!.title)
        // The lookup is cached under a key built from its title and year, and its JSON parses back
        // to the same id.
        assertEquals(id, MovieLookupResult(db.tmdbCacheDao().getAnyAge("id:movie|The Quiet Harbour|2019")!!.jsonData).id)
    }
}
