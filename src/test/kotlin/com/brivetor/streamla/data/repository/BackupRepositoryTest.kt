/*
 * Exercises backup and restore end to end against a real Room database under Robolectric.
 * WriteBackupToUri writes preferences and tables to a document Uri. RestoreBackup reads the file
 * back into a BackupInfo with counts and a staged file, and RestoreBackup2 applies it, so
 * RestoreBackup must run first. The steps are suspend lambdas invoked through run. Values are
 * changed between writing and restoring, so the final checks can tell a restore from a no-op, and
 * every database opened is closed after the test.
 */
package com.brivetor.streamla.data.repository

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.prefs.StreamlaPreferences
import app.sync.BackupInfo
import app.sync.NewestBackupUriLookup
import app.sync.RestoreBackup
import app.sync.RestoreBackup2
import app.sync.WriteBackupToUri
import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.data.db.appDatabase
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.db.entity.UserProfileEntity
import com.brivetor.streamla.data.network.XtreamApi
import com.brivetor.streamla.data.parser.M3uParser
import com.brivetor.streamla.data.parser.XmltvParser
import com.brivetor.streamla.data.provider.EpgUrlResolver
import com.brivetor.streamla.worker.WorkScheduler
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupRepositoryTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Holds each database opened, including the second one used to read the restored tables, so
     * close can release them all.
     */
    private val opened = mutableListOf<AppDatabase>()

    /** Builds the database as the app's provider does (SwitchingProvider, case 1). */
    private fun open(): AppDatabase = appDatabase(context)
        .also { opened += it }

    /** The repository with its collaborators, as the Hilt graph builds them (SwitchingProvider.2). */
    private fun repository(db: AppDatabase, prefs: StreamlaPreferences): BackupRepository {
        // WorkManager is set up for tests before WorkScheduler and the sync classes are built,
        // since they schedule work through it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val client = OkHttpClient()
        val scheduler = WorkScheduler(context, prefs)
        val epgRepository = EpgRepository(context, db, db.epgDao(), XmltvParser(), client, prefs, GuideVersion())
        val epgSync = EpgSync(epgRepository, prefs, db.playlistDao(), scheduler)
        val xtream = XtreamApi(client, M3uParser())
        // PlaylistRepository and its collaborators share the one client and database, so the
        // backup sees the same data the test inserts.
        val playlists = PlaylistRepository(context, db, db.playlistDao(), db.channelDao(), M3uParser(), client, xtream,
            epgRepository, epgSync, EpgUrlResolver(client), SeriesArtRepository(db.seriesCoverDao(), db.playlistDao(), xtream),
            AddedOrderScope())
        // BackupRepository gets the same database, sync objects and scheduler as the rest of the
        // graph.
        return BackupRepository(context, db, PlaylistSync(playlists, prefs), epgSync, scheduler)
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(step: Any): Any? = runBlocking(Dispatchers.IO) { (step as suspend CoroutineScope.() -> Any?)(this) }

    /**
     * Closes every database from open, so none stays open across tests.
     */
    @After fun close() = opened.forEach { it.close() }

    /** Job 7: a backup file holds the preferences and the database; restoring it brings them back. */
    @Test fun backupRestoresPreferencesAndDatabase() {
        val db = open()
        val prefs = StreamlaPreferences(context)
        val repository = repository(db, prefs)
        prefs.setEpgUrl("http://127.0.0.1/guide.xml")
        // The block's value is the last insert, the new playlist's id, which is used later to
        // delete it.
        val playlistId = runBlocking {
            db.userProfileDao().insert(UserProfileEntity(name = "Kid"))
            db.playlistDao().insert(PlaylistEntity(name = "Home", filePath = "/data/home.m3u"))
        }
        // The place the user picks, as a document provider would hand it over.
        val file = Uri.parse("content://documents/backup.json")
        val stored = File(context.filesDir, "backup.json")
        // The shadow content resolver maps the content Uri to a file in filesDir, for writing here
        // and for reading on restore.
        shadowOf(context.contentResolver).registerOutputStreamSupplier(file) { FileOutputStream(stored) }
        shadowOf(context.contentResolver).registerInputStreamSupplier(file) { FileInputStream(stored) }
        run(WriteBackupToUri(repository, file, null))

        // Changing the guide URL and deleting the playlist means the later checks pass only if the
        // restore brings both back.
        prefs.setEpgUrl("http://127.0.0.1/other.xml")
        runBlocking { db.playlistDao().delete(playlistId) }
        val progress = mutableListOf<Float>()
        // RestoreBackup reports progress fractions through the callback, ending at 1, and returns
        // what the file holds: one playlist and one profile.
        val backup = run(RestoreBackup(repository, file, { p: Float -> progress += p }, null)) as BackupInfo
        assertEquals(listOf(1, 1), listOf(backup.playlistCount, backup.profileCount))
        assertEquals(1f, progress.last())
        run(RestoreBackup2(backup, repository, null))

        // A fresh StreamlaPreferences instance shows the restored value was persisted, not only
        // held in memory.
        assertEquals("http://127.0.0.1/guide.xml", StreamlaPreferences(context).epgUrlState.value)
        // A second database opened over the same file shows the restored playlist on disk.
        assertEquals(listOf("Home"), runBlocking { open().playlistDao().getAllOnce() }.map { it.name })
        assertNotNull(run(NewestBackupUriLookup(repository, null)))
        // The staged copy of the backup is deleted once RestoreBackup2 has applied it.
        assertTrue(!backup.stagedFile!!.exists())
    }

    /** Job 7: a backup file with preferences and no database restores the preferences. */
    @Test fun aPreferencesOnlyBackupRestoresThePreferences() {
        val prefs = StreamlaPreferences(context)
        val repository = repository(open(), prefs)
        prefs.setEpgUrl("http://127.0.0.1/guide.xml")
        // The header writeBackup writes, without the database field that follows it when there is one.
        val stored = File(context.filesDir, "backup.json")
        // Only the header fields and the preferences are written, with the JSON from
        // exportPreferences inlined, so the file has no database field.
        stored.writeText("""{"app":"AlgoPlay","version":4,"exportedAt":1,"preferences":${repository.exportPreferences()}}""")

        prefs.setEpgUrl("http://127.0.0.1/other.xml")
        // A plain file Uri points at the file written above, and no stream supplier is registered
        // for it.
        val backup = run(RestoreBackup(repository, Uri.fromFile(stored), { _: Float -> }, null)) as BackupInfo
        run(RestoreBackup2(backup, repository, null))

        // The URL changed after writing is back to the exported one.
        assertEquals("http://127.0.0.1/guide.xml", StreamlaPreferences(context).epgUrlState.value)
    }
}
