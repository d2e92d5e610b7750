/*
 * Exercises AppDatabase through its DAOs on Robolectric's SQLite. The tests cover reading channels
 * by category and search, replacement on a repeated tvgId, profile updates, swapping in a staged
 * guide, and migrating a file built with the version 8 schema. open builds the database the way
 * the app does and remembers it, so close shuts it after each test. The migration test writes
 * streamla_db itself before calling open, which must then find that file and run the migrations on
 * it.
 */
package com.brivetor.streamla.data.db

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.brivetor.streamla.data.db.dao.ChannelDao
import com.brivetor.streamla.data.db.entity.ChannelEntity
import com.brivetor.streamla.data.db.entity.EpgProgramEntity
import com.brivetor.streamla.data.db.entity.EpgProgramStagingEntity
import com.brivetor.streamla.data.db.entity.FavoriteListEntity
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.db.entity.UserProfileEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.Migrations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Holds the database open built, so close can shut it even when an assertion fails partway
     * through.
     */
    private var db: AppDatabase? = null

    /** Builds the database as the app's provider does (SwitchingProvider, case 1). */
    private fun open(): AppDatabase = appDatabase(context)
        .also { db = it }

    /**
     * Every channel gets a URL derived from its tvgId and no logo, so rows differ only in id,
     * name, group, playlist and number.
     */
    private fun channel(tvgId: String, name: String, group: String, playlistId: Long, number: Int) =
        ChannelEntity(tvgId = tvgId, name = name, logoUrl = null, groupTitle = group, streamUrl = "http://127.0.0.1/$tvgId",
            playlistId = playlistId, channelNumber = number)

    @After
    fun close() {
        db?.close()
    }

    @Test
    fun playlistChannelsAreReadBackByCategoryAndFoundBySearch() = runBlocking {
        val db = open()
        val playlistId = db.playlistDao().insert(PlaylistEntity(name = "Home", filePath = "/data/home.m3u"))
        // Channel numbers within News are inserted out of order, so the read-back order shows that
        // sorting follows channelNumber rather than insertion.
        db.channelDao().insertAll(listOf(
            channel("n1", "News One", "News", playlistId, 2),
            channel("n2", "News Two", "News", playlistId, 1),
            channel("s1", "Sport One", "Sport", playlistId, 3),
        ))

        // News Two carries number 1 and News One number 2, which makes the expected order the
        // reverse of insertion.
        val news = db.channelDao().getByCategory("News").first()
        assertEquals(listOf("News Two", "News One"), news.map { it.name })
        // News appears on two rows but comes back once as a category.
        assertEquals(listOf("News", "Sport"), db.channelDao().getCategories().first())
        // The lower-case query one must match both names ending in One. SEARCH_LIMIT caps how many
        // rows come back.
        val found = db.channelDao().searchByTypes("one", listOf("LIVE"), ChannelDao.SEARCH_LIMIT).first()
        assertEquals(listOf("News One", "Sport One"), found.map { it.name })
        assertEquals(3, db.channelDao().getCountByPlaylist(playlistId))
        assertEquals("Home", db.playlistDao().getAll().first().single().name)
    }

    @Test
    fun version8DatabaseKeepsItsRowsThroughTheMigrations() = runBlocking {
        // The file is written with plain SQLite under the name the app opens, so it is already
        // present when open runs.
        context.openOrCreateDatabase("streamla_db", Context.MODE_PRIVATE, null).use { old: SQLiteDatabase ->
            V8_SCHEMA.forEach(old::execSQL)
            // Values are positional in V8_SCHEMA's column order. Playlist 1 has channelCount 1,
            // lastUpdated 5, sourceType URL and a sourceUrl. Channel old1 sits in playlist 1 as
            // number 7 with contentType LIVE and qualityTag HD. The favourite list belongs to
            // profile 1, is named Mine, and holds old1.
            old.execSQL("INSERT INTO playlists VALUES (1, 'Old', '/data/old.m3u', 1, 5, 'URL', 'http://127.0.0.1/old')")
            old.execSQL("INSERT INTO channels VALUES (1, 'old1', 'Old One', NULL, 'News', 'http://127.0.0.1/1', 1, 7, 'LIVE', NULL, 'HD')")
            old.execSQL("INSERT INTO favorite_lists VALUES (1, 1, 'Mine', 'star', 'old1', 0)")
            // Setting user_version to 8 is what makes Room treat the file as version 8 and run the
            // migrations from there.
            old.version = 8
        }
        val db = open()

        // old1 must come through with its name and HD tag intact, and null in addedOrder, a column
        // the version 8 table lacks.
        val channel = db.channelDao().getByTvgId("old1")!!
        assertEquals("Old One" to "HD", channel.name to channel.qualityTag)
        assertNull(channel.addedOrder)
        assertEquals("http://127.0.0.1/old", db.playlistDao().getById(1L)!!.sourceUrl)
        // The favourite list keeps its channelIds, and tags, which the version 8 table lacks, must
        // read back as an empty string.
        assertEquals("" to "old1", db.favoriteListDao().getByProfileOnce(1L).single().let { it.tags to it.channelIds })
    }

    @Test
    fun channelWithAStoredTvgIdReplacesTheOldRow() = runBlocking {
        val db = open()
        val playlistId = db.playlistDao().insert(PlaylistEntity(name = "P", filePath = "/p"))
        db.channelDao().insertAll(listOf(channel("x", "Old", "A", playlistId, 1)))
        // A second insert with the same tvgId, under the unique index on that column, must leave
        // exactly one row carrying the new name.
        db.channelDao().insertAll(listOf(channel("x", "New", "B", playlistId, 1)))

        assertEquals(listOf("New"), db.channelDao().getAll().first().map { it.name })
    }

    @Test
    fun profileStatementsActivateRenameAndDeleteTheRightRows() = runBlocking {
        val dao = open().userProfileDao()
        // insert returns the new row id, which the later calls take as the profile to change.
        val first = dao.insert(UserProfileEntity(name = "A", isActive = true))
        val second = dao.insert(UserProfileEntity(name = "B"))
        // Deactivating everyone and then activating one profile leaves B as the only active
        // profile, even though A was inserted active.
        dao.deactivateAll()
        dao.activate(second)
        dao.rename(second, "Bea")
        dao.setPin(second, "1234")
        // Deleting by A's id must leave B untouched, so the expected list has a single entry.
        dao.delete(first)

        val profiles = dao.getAllSync()
        assertEquals(listOf(Triple("Bea", true, "1234")), profiles.map { Triple(it.name, it.isActive, it.pinCode) })
    }

    @Test
    fun stagedGuideReplacesTheGuideAndShifts() = runBlocking {
        val dao = open().epgDao()
        // Old is in the live guide and must be gone once deleteAll runs before the staged rows are
        // copied in.
        dao.insertAll(listOf(EpgProgramEntity(channelId = "c", title = "Old", description = null, startTime = 0, endTime = 10)))
        dao.insertStaging(listOf(
            EpgProgramStagingEntity(channelId = "c", title = "Now", description = "d", startTime = 100, endTime = 200),
            EpgProgramStagingEntity(channelId = "c", title = "Next", description = null, startTime = 200, endTime = 300),
        ))
        dao.deleteAll()
        dao.copyStagingIntoGuide()
        dao.clearStaging()
        // A shift of 5 moves Now to 105–205 and Next to 205–305.
        dao.shiftAll(5)

        // Time 106 falls inside Now's shifted span of 105 to 205.
        assertEquals("Now", dao.getCurrentProgramOnce("c", 106)!!.title)
        assertEquals(listOf("Now", "Next"), dao.getProgramsOnce("c", 0, 1000).map { it.title })
        // 305 is Next's shifted end, which shows the shift reached the last row as well.
        assertEquals(305L, dao.getLatestEndTime())
    }

    private companion object {
        /** The schema of version 8, as the migrations to 15 imply. */
        val V8_SCHEMA = listOf(
            "CREATE TABLE `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tvgId` TEXT NOT NULL, `name` TEXT NOT NULL, `logoUrl` TEXT, `groupTitle` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `channelNumber` INTEGER, `contentType` TEXT NOT NULL, `epgId` TEXT, `qualityTag` TEXT)",
            "CREATE UNIQUE INDEX `index_channels_tvgId` ON `channels` (`tvgId`)",
            "CREATE INDEX `index_channels_epgId` ON `channels` (`epgId`)",
            "CREATE INDEX `index_channels_playlistId_groupTitle` ON `channels` (`playlistId`, `groupTitle`)",
            "CREATE TABLE `epg_programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `category` TEXT)",
            "CREATE INDEX `index_epg_programs_channelId_startTime` ON `epg_programs` (`channelId`, `startTime`)",
            "CREATE TABLE `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `filePath` TEXT NOT NULL, `channelCount` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `sourceType` TEXT NOT NULL, `sourceUrl` TEXT)",
            "CREATE TABLE `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT NOT NULL, `channelName` TEXT NOT NULL, `programTitle` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `status` TEXT NOT NULL, `filePath` TEXT, `recurring` TEXT NOT NULL, `seriesId` TEXT, `preRollMinutes` INTEGER NOT NULL, `postRollMinutes` INTEGER NOT NULL)",
            "CREATE INDEX `index_recordings_channelId_startTime` ON `recordings` (`channelId`, `startTime`)",
            "CREATE TABLE `user_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `avatarIndex` INTEGER NOT NULL, `isKidsProfile` INTEGER NOT NULL, `pinCode` TEXT, `maxAgeRating` TEXT NOT NULL, `isActive` INTEGER NOT NULL)",
            "CREATE TABLE `watch_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `channelId` TEXT NOT NULL, `channelName` TEXT NOT NULL, `programTitle` TEXT, `logoUrl` TEXT, `streamUrl` TEXT NOT NULL, `watchedAt` INTEGER NOT NULL, `durationWatched` INTEGER NOT NULL, `progress` REAL NOT NULL, `contentType` TEXT NOT NULL, `positionMs` INTEGER NOT NULL)",
            "CREATE INDEX `index_watch_history_profileId_watchedAt` ON `watch_history` (`profileId`, `watchedAt`)",
            "CREATE INDEX `index_watch_history_profileId_channelId` ON `watch_history` (`profileId`, `channelId`)",
            "CREATE TABLE `series_progress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `seriesId` TEXT NOT NULL, `seriesName` TEXT NOT NULL, `lastEpisodeId` TEXT NOT NULL, `lastSeasonNumber` INTEGER NOT NULL, `lastEpisodeNumber` INTEGER NOT NULL, `progress` REAL NOT NULL, `isTracking` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX `index_series_progress_profileId_seriesId` ON `series_progress` (`profileId`, `seriesId`)",
            "CREATE TABLE `favorite_lists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconName` TEXT NOT NULL, `channelIds` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL)",
            "CREATE INDEX `index_favorite_lists_profileId` ON `favorite_lists` (`profileId`)",
            "CREATE TABLE `downloads` (`mediaId` TEXT NOT NULL, `title` TEXT NOT NULL, `contentType` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `logoUrl` TEXT, `groupTitle` TEXT NOT NULL, `seasonNumber` INTEGER, `episodeNumber` INTEGER, `seriesName` TEXT, `status` INTEGER NOT NULL, `progressPercent` REAL NOT NULL, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `localFilePath` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `failureReason` TEXT, PRIMARY KEY(`mediaId`))",
        )
    }
}
