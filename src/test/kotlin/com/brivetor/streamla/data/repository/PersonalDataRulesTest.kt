/*
 * Checks the rules the profile, favourite, watch-history and TMDB cache code keep: PINs are
 * hashed, profile switches need the PIN, duplicate default profiles are removed, lists are merged,
 * only resumable positions are offered and failed lookups are not cached. Each test runs its
 * suspending calls under runBlocking, then reads rows back through the DAOs, so the assertions
 * check what was stored and not only what was returned. JUnit builds a new instance for each test,
 * so each test runs the base class's field initialisers again.
 */
package com.brivetor.streamla.data.repository

import android.app.Application
import app.security.hashPin
import app.sync.FavoriteLoader
import app.sync.InsertFavoriteListJob
import app.sync.ProfilePinJob
import app.sync.ResumePositionLookup
import app.sync.profileCleanup
import app.sync.setProfilePin
import app.sync.syncProfilePins
import app.sync.updateWatchProgress
import com.brivetor.streamla.data.db.entity.UserProfileEntity
import com.brivetor.streamla.data.db.entity.WatchHistoryEntity
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.domain.model.FavoriteList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import util.DelayUtils

/** The rules the personal-data jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalDataRulesTest : PersonalTestBase() {

    @Test
    fun pinsAreStoredHashedAndCheckedByHash() = runBlocking {
        // The stored form is sha256$ followed by 64 lowercase hex digits. verifyPin accepts the
        // PIN against that hash but rejects it against the plain PIN, so an unhashed value never
        // matches.
        val hash = "1234".hashPin()
        assertTrue(hash.matches(Regex("sha256\\$[0-9a-f]{64}")))
        assertTrue(DelayUtils.verifyPin("1234", hash))
        assertFalse(DelayUtils.verifyPin("1234", "1234"))

        val dao = db.userProfileDao()
        // The row starts with a plain PIN. syncProfilePins runs twice to show it is idempotent: if
        // the second pass hashed the stored hash again, the column would no longer equal
        // "4321".hashPin().
        val id = dao.insert(UserProfileEntity(name = "Old", pinCode = "4321"))
        profiles.syncProfilePins()
        profiles.syncProfilePins()
        assertEquals("4321".hashPin(), dao.getById(id)!!.pinCode)
        // A blank PIN clears the lock, so the column becomes null rather than the hash of two
        // spaces.
        profiles.setProfilePin(id, "  ")
        assertNull(dao.getById(id)!!.pinCode)
    }

    @Test
    fun switchingProfilesChecksThePinAndKeepsOneActive() = runBlocking {
        val dao = db.userProfileDao()
        val open = dao.insert(UserProfileEntity(name = "Open", isActive = true))
        val locked = dao.insert(UserProfileEntity(name = "Locked", pinCode = "1111"))
        // A missing PIN on a locked profile fails, and so does an unknown id (99). Neither failure
        // changes which profile is active.
        assertFalse(ProfilePinJob(profiles, locked, null).execute())
        assertFalse(ProfilePinJob(profiles, 99, null).execute())
        assertEquals(open, dao.getActiveSync()!!.id)
        // The right PIN moves the active row and the repository's activeProfileState together, so
        // both name the same profile.
        assertTrue(ProfilePinJob(profiles, locked, "1111").execute())
        assertEquals(locked, dao.getActiveSync()!!.id)
        assertEquals(locked, profiles.activeProfileState.value)
    }

    @Test
    fun duplicateDefaultProfilesAreRemoved() = runBlocking {
        val dao = db.userProfileDao()
        // Two rows are named Default. profileCleanup deletes both and makes the only remaining
        // profile, Mine, the active one.
        repeat(2) { dao.insert(UserProfileEntity(name = "Default")) }
        val mine = dao.insert(UserProfileEntity(name = "Mine"))
        profileCleanup(profiles)
        assertEquals(listOf("Mine"), dao.getAllSync().map { it.name })
        assertEquals(mine, dao.getActiveSync()!!.id)
    }

    @Test
    fun otherListsAreMergedIntoMyListOnce() = runBlocking {
        // The two lists share channel b. After ensureWatchlist, profile 1 has only the list named
        // My List, and it holds a, b, c with b once.
        InsertFavoriteListJob(favorites, FavoriteList(profileId = 1, name = "Sport", channelIds = listOf("a", "b")))()
        InsertFavoriteListJob(favorites, FavoriteList(profileId = 1, name = "News", channelIds = listOf("b", "c")))()
        favorites.ensureWatchlist(1)
        val lists = FavoriteLoader(favorites, 1).load()
        assertEquals(listOf("My List"), lists.map { it.name })
        assertEquals(listOf("a", "b", "c"), lists.single().channelIds)
    }

    @Test
    fun onlyResumablePositionsAreOffered() = runBlocking {
        for (id in listOf("short", "done")) {
            db.watchHistoryDao().insert(WatchHistoryEntity(profileId = 1, channelId = id, channelName = id,
                programTitle = null, logoUrl = null, streamUrl = "http://127.0.0.1/$id"))
        }
        // A progress of 0.01 (60_000 of 6_000_000) is too early to resume, and 0.95 (5_700_000 of
        // 6_000_000) counts as watched. Neither lookup returns a position.
        updateWatchProgress(history, 1, "short", 0.01f, 60_000, 6_000_000)
        updateWatchProgress(history, 1, "done", 0.95f, 5_700_000, 6_000_000)
        assertNull(ResumePositionLookup(history, 1, "short")())
        assertNull(ResumePositionLookup(history, 1, "done")())
    }

    @Test
    fun aFailedTmdbFetchIsNotStored() = runBlocking {
        // The API points at loopback port 9, so the lookup fails. The cache returns null and
        // writes no row under the key id:tv|Nothing.
        System.setProperty(TmdbApi.URL_SETTING, "http://127.0.0.1:9")
        System.setProperty(TmdbApi.KEY_SETTING, "k")
        assertNull(tmdbCache.getTvLookup("Nothing"))
        assertNull(db.tmdbCacheDao().getAnyAge("id:tv|Nothing"))
    }
}
