/*
 * Runs the Settings screen's view model inside a launched MainActivity under StartRunner. Each
 * test takes the activity's SettingsViewModel from ViewModelProvider and reaches repositories and
 * context through it. The restore tests watch StartRunner.EXIT_PROPERTY, a system property the
 * tests read to learn whether the app asked to end and with which code. They poll it while idling
 * the main looper. The remaining tests cover scheduling of the playlist refresh worker, clearing
 * the cache folder, and the per-playlist channel counts the screen shows. Every test closes its
 * ActivityScenario at the end.
 */
package com.brivetor.streamla.ui.screen.settings

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.sync.BackupInfo
import app.sync.RestoreBackup
import app.settings.ui.clearImageCaches
import app.settings.ui.ErrorState
import app.settings.ui.SettingChangeHandler
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.brivetor.streamla.worker.PlaylistRefreshWorker
import java.util.concurrent.TimeUnit
import com.brivetor.streamla.MainActivity
import com.brivetor.streamla.StartRunner
import com.brivetor.streamla.data.db.appDatabase
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(StartRunner::class)
class SettingsRestoreTest {
    /** A backup confirmed in Settings is restored, then the app ends its process to start again with it. */
    @Test fun aConfirmedRestoreEndsTheAppWithTheBackupInPlace() {
        // Cleared first, so a value left by an earlier test cannot satisfy the wait below.
        System.clearProperty(StartRunner.EXIT_PROPERTY)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var model: SettingsViewModel
        scenario.onActivity { model = ViewModelProvider(it)[SettingsViewModel::class.java] }
        val playlists = model.playlistRepository.playlistDao
        // Home is inserted, written into the backup and then deleted, so only the restore can
        // bring it back.
        val id = runBlocking { playlists.insert(PlaylistEntity(name = "Home", filePath = "/data/home.m3u")) }
        val file = File(model.context.filesDir, "backup.json")
        file.outputStream().use { model.backupRepository.writeBackup(it) }
        runBlocking { playlists.delete(id) }

        // RestoreBackup is built with the backup file's URI and a progress callback that ignores
        // its value.
        val read = RestoreBackup(model.backupRepository, Uri.fromFile(file), { _: Float -> }, null)
        @Suppress("UNCHECKED_CAST")
        model.pendingActionState.value = runBlocking(Dispatchers.IO) { (read as suspend CoroutineScope.() -> Any?)(this) } as BackupInfo
        model.runPendingAction()
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s of real time for the exit property, idling the main looper and sleeping
        // 50 ms each pass.
        while (System.getProperty(StartRunner.EXIT_PROPERTY) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // The property value "0" is the exit code the app asked for.
        assertEquals("0", System.getProperty(StartRunner.EXIT_PROPERTY))
        assertEquals("Backup restored. Restarting AlgoPlay…", (model.backupStatus.value as app.settings.ui.SuccessState).message)
        // The database is opened again through appDatabase, so the check reads what the restore
        // left on disk, not an already open handle.
        val restored = appDatabase(model.context)
        assertEquals(listOf("Home"), runBlocking { restored.playlistDao().getAllOnce() }.map { it.name })
        restored.close()
        scenario.close()
    }

    /** A confirmed restore whose staged file is gone shows why as the backup's error, and the app stays up. */
    @Test fun aConfirmedRestoreThatCannotRunShowsItsErrorAndKeepsTheApp() {
        System.clearProperty(StartRunner.EXIT_PROPERTY)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var model: SettingsViewModel
        scenario.onActivity { model = ViewModelProvider(it)[SettingsViewModel::class.java] }
        // A backup read as RestoreBackup reads one, whose staged database has since left the cache.
        val staged = File(model.context.cacheDir, "backup-incoming.db")
        model.pendingActionState.value = BackupInfo(4, null, 8, true, 1, 0, 0, 0, JSONObject(), staged)
        model.runPendingAction()
        val end = System.currentTimeMillis() + 10_000
        // Stops as soon as backupStatus is an ErrorState, or after 10 s.
        while (model.backupStatus.value !is ErrorState && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(ErrorState("That backup is no longer ready to restore. Pick the file again."), model.backupStatus.value)
        // A null exit property means the app never asked to end its process.
        assertEquals(null, System.getProperty(StartRunner.EXIT_PROPERTY))
        scenario.close()
    }

    /** Playlists → Auto-refresh: a chosen interval plans the playlist refresh worker at it, Manual cancels it. */
    @Test fun anAutoRefreshIntervalPlansThePlaylistRefresh() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var model: SettingsViewModel
        scenario.onActivity { model = ViewModelProvider(it)[SettingsViewModel::class.java] }
        // The lambda queries the unique work again on each call, so each assertion sees the state
        // after the preceding change.
        val work = { WorkManager.getInstance(model.context).getWorkInfosForUniqueWork(PlaylistRefreshWorker.WORK_NAME).get() }

        // A value of 60 must plan periodic work whose repeat interval is one hour.
        SettingChangeHandler(model, 29)(60)
        // single fails unless exactly one entry for the unique name is still unfinished.
        assertEquals(TimeUnit.HOURS.toMillis(1), work().single { !it.state.isFinished }.periodicityInfo!!.repeatIntervalMillis)
        // A value of 0 must leave every entry under the unique name CANCELLED, not merely remove
        // the active one.
        SettingChangeHandler(model, 29)(0)
        assertEquals(true, work().all { it.state == WorkInfo.State.CANCELLED })
        scenario.close()
    }

    /** Settings → About → Clear Cache empties the cache folder and keeps the playlists. */
    @Test fun clearingCachesKeepsPlaylists() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var model: SettingsViewModel
        scenario.onActivity { model = ViewModelProvider(it)[SettingsViewModel::class.java] }
        val playlists = model.playlistRepository.playlistDao
        runBlocking { playlists.insert(PlaylistEntity(name = "Home", filePath = "/data/home.m3u")) }
        File(model.context.cacheDir, "thumb.jpg").writeText("x")

        // Runs on the IO dispatcher; clearImageCaches is called as a suspend function.
        runBlocking(Dispatchers.IO) { model.clearImageCaches() }

        assertEquals(false, File(model.context.cacheDir, "thumb.jpg").exists())
        assertEquals(listOf("Home"), runBlocking { playlists.getAllOnce() }.map { it.name })
        scenario.close()
    }

    /** Playlists → Your playlists: a row counts the channels that a refresh stores after the row itself. */
    @Test fun aPlaylistRowCountsTheChannelsStoredAfterIt() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var model: SettingsViewModel
        scenario.onActivity { model = ViewModelProvider(it)[SettingsViewModel::class.java] }
        // The collector runs on Dispatchers.Default outside the view model's scope, keeping
        // playlistSummary active until it is cancelled at the end.
        val shown = CoroutineScope(Dispatchers.Default).launch { model.playlistSummary.collect {} }
        // The fixture playlist is referenced by a file URI, so refreshing it reads from disk
        // rather than from a server.
        val file = Uri.fromFile(File("stubs/data/playlist.m3u").absoluteFile).toString()
        val id = runBlocking { model.playlistRepository.playlistDao.insert(PlaylistEntity(name = "Home", filePath = file)) }
        // Polls up to 10 s for the summary entry under this playlist id to equal count, then
        // asserts it, so a timeout fails with the value actually shown.
        val countShown = { count: Int ->
            val end = System.currentTimeMillis() + 10_000
            while (model.playlistSummary.value[id] != count && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertEquals(count, model.playlistSummary.value[id])
        }
        // A row inserted without a refresh must show 0, not a missing entry.
        countShown(0)

        runBlocking { model.playlistRepository.refreshPlaylist(id) {}.getOrThrow() }
        // The refresh stores five channels from the fixture, and the row's count must follow.
        countShown(5)
        shown.cancel()
        scenario.close()
    }
}
