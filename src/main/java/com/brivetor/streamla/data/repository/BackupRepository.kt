package com.brivetor.streamla.data.repository

import app.sync.BackupContents
import app.sync.Progress
import app.sync.NonNullOutputStream
import app.sync.Running
import androidx.core.content.ContextCompat
import com.brivetor.streamla.data.db.AppDatabase
import com.brivetor.streamla.worker.WorkScheduler
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.ContentResolver
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Base64
import android.util.Base64OutputStream
import androidx.work.WorkManager
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Backs up and restores the preferences (from the SharedPreferences file) and the user's own
 * content (from a copy of the Room database).
 *
 * The programme guide and metadata cache tables are emptied in the copy before it is written.
 */
@Singleton
class BackupRepository @Inject constructor(
    @ApplicationContext @JvmField val context: Context,
    private val database: AppDatabase,
    val playlistSync: PlaylistSync,
    val epgSync: EpgSync,
    private val workScheduler: WorkScheduler,
) {
    /**
     * Counts the user content held in a backup database file. Whatever could be counted before a
     * failure is reported; the rest stays zero.
     */
    fun readBackupContents(backup: File): BackupContents {
        var playlists = 0
        var profiles = 0
        var favoriteChannels = 0
        var watchHistory = 0
        runCatching {
            SQLiteDatabase.openDatabase(backup.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                playlists = db.compileStatement("SELECT COUNT(*) FROM playlists").simpleQueryForLong().toInt()
                profiles = db.compileStatement("SELECT COUNT(*) FROM user_profiles").simpleQueryForLong().toInt()
                watchHistory = db.compileStatement("SELECT COUNT(*) FROM watch_history").simpleQueryForLong().toInt()
                db.rawQuery("SELECT channelIds FROM favorite_lists", null).use { cursor ->
                    while (cursor.moveToNext()) {
                        // Channel IDs are stored comma-separated.
                        val ids = cursor.getString(0)
                        if (!ids.isNullOrBlank()) {
                            favoriteChannels += ids.split(',').count { it.isNotBlank() }
                        }
                    }
                }
            }
        }
        return BackupContents(playlists, profiles, favoriteChannels, watchHistory)
    }

    /** The public Downloads folder for backups, or null when the storage permission is missing. */
    fun getDownloadsBackupDir(): File? {
        if (Build.VERSION.SDK_INT >= 23 &&
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0
        ) return null

        @Suppress("DEPRECATION")
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AlgoPlay")
    }

    /**
     * Restores from [stream] without holding the whole file.
     */
    fun restoreFromStream(stream: InputStream) {
        val reader = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), BUFFER_SIZE)
        val staged = File(context.cacheDir, INCOMING_FILE)
        staged.deleteDatabaseFiles()

        try {
            val (backup, hasDatabase) = readBackupHeader(reader)
            val preferences = backup.getJSONObject("preferences")

            if (hasDatabase) {
                // The field is decoded straight to disk in chunks, so memory use stays flat
                // whatever the database size; the reader is left just past the field's opening
                // quote by readBackupHeader.
                staged.outputStream().use { out -> writeDecodedDatabase(reader, out) {} }
                // Checked on the staged copy before anything live is touched; a damaged, too new
                // or too old file throws here and the finally block removes the staged files.
                readBackupVersion(staged)
                // A running refresh would write into the database about to be replaced.
                if (playlistSync.state.value is Running ||
                    epgSync.statusFlow.value is Progress
                ) {
                    throw IllegalStateException("A playlist or guide update is running. Restore once it has finished.")
                }
                // Past this point the restore changes the current data.
                writeAutoSnapshot()
                replaceDatabase(staged)
            }
            // Runs after the database swap, and also for a backup with no database field, so a
            // preferences-only file still replaces every preference.
            importPreferences(preferences)
        } finally {
            staged.deleteDatabaseFiles()
            File("${context.getDatabasePath("streamla_db").path}$RESTORE_SUFFIX").delete()
        }
    }

    /**
     * Size of the file behind [uri]: a `file://` URI is read directly, anything else is asked of
     * the resolver. 0 when it cannot be told.
     */
    fun getUriSize(uri: Uri): Long {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return File(uri.path ?: "").length()
        return try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L
            } ?: 0L
        } catch (e: Throwable) {
            0L
        }
    }

    /**
     * Where app-written backup files accumulate: the external app-files directory, or the internal
     * one when there is none.
     */
    fun getBackupsDir(): File {
        val external = context.getExternalFilesDir(null)
        val dir = File(external ?: context.filesDir, "backups")
        dir.mkdirs()
        return dir
    }

    /** Reads every preference the app wrote, by its storage type. */
    fun exportPreferences(): JSONObject = JSONObject().apply {
        context.getSharedPreferences("streamla_prefs", Context.MODE_PRIVATE).all.forEach { (key, value) ->
            when (value) {
                is String, is Int, is Long, is Boolean -> put(key, value)
                is Float -> put(key, value.toDouble())
                is Set<*> -> put(key, JSONArray(value.toList()))
            }
        }
    }

    fun importPreferences(json: JSONObject) {
        // clear() makes the import a full replacement: a key absent from the backup is removed,
        // not kept.
        val current = context.getSharedPreferences("streamla_prefs", Context.MODE_PRIVATE).all
        val prefs = context.getSharedPreferences("streamla_prefs", Context.MODE_PRIVATE).edit().clear()
        json.keys().forEach { key ->
            when (val value = json.get(key)) {
                is String -> prefs.putString(key, value)
                // JSONObject hands a small whole number back as Int, so a Long-typed preference
                // can come back as either. The set of Long prefs the app writes is fixed, so
                // decide by key rather than by magnitude. A whole Float value is written without
                // its fraction, so a key currently held as a Float is restored as a Float.
                is Int -> if (current[key] is Float) prefs.putFloat(key, value.toFloat()) else if (key in LONG_PREFERENCE_KEYS) prefs.putLong(key, value.toLong()) else prefs.putInt(key, value)
                is Long -> if (current[key] is Float) prefs.putFloat(key, value.toFloat()) else prefs.putLong(key, value)
                is Double -> {
                    // A Float preference is exported as a Double, so a fractional value goes back
                    // as a Float; a whole value such as 2.0 is stored as Long 2 unless the key holds a Float.
                    val whole = value.toLong()
                    if (value == whole.toDouble() && current[key] !is Float) prefs.putLong(key, whole) else prefs.putFloat(key, value.toFloat())
                }
                is Boolean -> prefs.putBoolean(key, value)
                is JSONArray -> prefs.putStringSet(key, (0 until value.length()).map { value.getString(it) }.toSet())
            }
        }
        prefs.commit()
    }

    /**
     * Puts a restored database in place of the live one: the backup is copied beside the live file
     * and renamed over it once the Room connection is closed.
     */
    fun replaceDatabase(backup: File) {
        val live = context.getDatabasePath("streamla_db")
        val staged = File("${live.path}$RESTORE_SUFFIX")
        backup.copyTo(staged, overwrite = true)

        // Background work must not write into the file being replaced.
        WorkManager.getInstance(workScheduler.context).cancelUniqueWork("epg_refresh")
        WorkManager.getInstance(workScheduler.context).cancelUniqueWork("playlist_refresh")

        // The connection must be closed before the rename, or Room would keep writing through an
        // open handle to the old file.
        database.close()
        // Stale WAL and SHM files from the old database would otherwise be applied to the restored
        // one on next open.
        File("${live.path}-wal").delete()
        File("${live.path}-shm").delete()

        // renameTo within the same directory replaces the live file in one step; on failure the
        // staged copy is removed and the live file is left as it was.
        if (!staged.renameTo(live)) {
            staged.delete()
            throw IllegalStateException("The backup could not replace the current data.")
        }
    }

    /**
     * Reads the version of a staged backup file and refuses it if this build cannot open it.
     *
     * The version is read straight out of the file rather than through Room, and checked before
     * anything is changed.
     */
    fun readBackupVersion(backup: File): Int {
        val version = try {
            SQLiteDatabase.openDatabase(backup.path, null, SQLiteDatabase.OPEN_READONLY).use { it.version }
        } catch (e: SQLException) {
            throw IllegalStateException("That backup file is damaged — restore from an earlier backup instead.", e)
        }
        // The version Room has the live database at is taken as the newest this build can open.
        val bundled = database.openHelper.readableDatabase.version
        if (version > bundled) {
            throw IllegalStateException("That backup was made by a newer version of AlgoPlay. Update the app first.")
        }
        // Backups below version 8 are refused outright.
        if (version < 8) {
            throw IllegalStateException("That backup is from a version of AlgoPlay too old to restore.")
        }
        return version
    }

    /**
     * Writes one self-contained backup file: preferences as JSON and, when the database exists, a
     * copy of it as a base64 `database` field. Stores the bytes only — the caller decides where
     * they go.
     */
    fun writeBackup(stream: OutputStream) {
        val db = database.openHelper.writableDatabase

        // Fold the WAL into the main file so the copy below is a complete database; the last of
        // three busy attempts gives up.
        for (attempt in 0 until 3) {
            val busy = db.query("PRAGMA wal_checkpoint(FULL)")
                .use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 1 }
            if (busy != 0) {
                if (attempt == 2) {
                    throw IllegalStateException("The database is busy right now. Wait for any playlist or guide update to finish, then back up again.")
                }
                Thread.sleep(250)
            }
        }

        val live = context.getDatabasePath("streamla_db")
        val snapshot = if (!live.exists()) null else {
            // Checked up front so the copy does not run out of space halfway.
            if (context.cacheDir.usableSpace < live.length() * 2) {
                throw IllegalStateException("Not enough free storage to back up. Free some space and try again.")
            }
            File(context.cacheDir, SNAPSHOT_FILE).also { temp ->
                temp.deleteDatabaseFiles()
                // Held in a transaction so no other writer changes the file during the copy.
                db.beginTransaction()
                try {
                    live.copyTo(temp, overwrite = true)
                } finally {
                    db.endTransaction()
                }
                // Strip the rows that can be downloaded again, then check the copy is sound.
                try {
                    SQLiteDatabase.openDatabase(temp.path, null, SQLiteDatabase.OPEN_READWRITE).use { copy ->
                        clearableTables.forEach { table ->
                            runCatching { copy.execSQL("DELETE FROM `$table`") }
                        }
                        // Reclaims the pages the deleted rows leave free.
                        runCatching { copy.execSQL("VACUUM") }

                        val verdict = copy.compileStatement("PRAGMA quick_check").simpleQueryForString()
                        // Any verdict other than exactly "ok" aborts the export before anything is
                        // written to the stream.
                        if (verdict != "ok") {
                            throw IllegalStateException("The backup could not be verified. Free some storage space and try again.")
                        }
                    }
                } catch (e: SQLException) {
                    throw IllegalStateException("The database could not be copied safely. Free some storage space and try again.", e)
                }
                // Opening the copy may leave companion files; the copy itself is read as a single
                // file below.
                File("${temp.path}-wal").delete()
                File("${temp.path}-shm").delete()
            }
        }

        try {
            val text = BufferedWriter(OutputStreamWriter(stream, Charsets.UTF_8), BUFFER_SIZE)
            // The header is written by hand rather than through JSONObject so the database field
            // can be streamed instead of held as one string.
            text.write("""{"app":"AlgoPlay","version":4""")
            text.write(""","exportedAt":${System.currentTimeMillis()}""")
            text.write(""","preferences":${exportPreferences()}""")
            if (snapshot != null) {
                // The database field is written last, which readBackupHeader relies on: it stops
                // reading at this field's opening quote.
                text.write(",")
                text.write("\"database\":\"")
                // The encoder writes straight to the stream underneath, so everything before it
                // must be flushed first.
                text.flush()
                // NonNullOutputStream wraps the target so closing the encoder can flush its final
                // padding without closing the caller's stream, which still takes the closing quote
                // and brace.
                Base64OutputStream(NonNullOutputStream(stream), Base64.NO_WRAP).use { encoded ->
                    FileInputStream(snapshot).use { input ->
                        input.copyTo(encoded, BUFFER_SIZE)
                    }
                }
                text.write("\"")
            }
            text.write("}")
            text.flush()
        } finally {
            // The cache must not be left holding a database-sized file.
            snapshot?.deleteDatabaseFiles()
        }
    }

    /**
     * Snapshot written immediately before an import replaces the database, so every import leaves
     * its own way back. Only the two newest of these are kept.
     */
    fun writeAutoSnapshot() {
        val stamp = SimpleDateFormat("yyyy-MM-dd-HHmmss", Locale.US).format(Date())
        val file = File(getBackupsDir(), "algoplay-auto-$stamp.json")
        try {
            // Runs a full export, so the snapshot can fail for the same busy, space or
            // verification reasons as a manual backup.
            FileOutputStream(file).use { writeBackup(it) }
        } catch (e: Exception) {
            file.delete()
            throw IllegalStateException(
                "A safety snapshot of your current data could not be written, so nothing was changed. Free some storage space and try again.",
                e,
            )
        }
        // Sorted newest first by modification time; everything after the first two is deleted,
        // including the one just written only if two newer exist.
        getBackupsDir().listFiles(FileFilter { it.name.startsWith("algoplay-auto-") })?.let { files ->
            files.sortedByDescending { it.lastModified() }.drop(2).forEach { it.delete() }
        }
    }

    companion object {
        /** Where a restore is staged before it replaces the live database. */
        private const val RESTORE_SUFFIX = ".restore"

        /** Database copy in the cache dir, deleted once the export has been written. */
        private const val SNAPSHOT_FILE = "backup-snapshot.db"

        /**
         * Backup file name (not a path) for a fresh export, dated so the accumulating folder is
         * tellable at a glance.
         */
        @JvmStatic fun createBackupFileName(): String {
            val stamp = SimpleDateFormat("yyyy-MM-dd-HHmm", java.util.Locale.US).format(java.util.Date())
            return "algoplay-backup-$stamp.json"
        }

        /** Base64 characters decoded at a time. */
        private const val BACKUP_DECODE_CHUNK = 0x2000

        /** Tables whose rows can be downloaded again, emptied in a backup's database copy. */
        @JvmField val clearableTables = listOf("epg_programs", "epg_programs_staging", "tmdb_cache")

        /** The text that opens the base64 `database` field. */
        private const val BACKUP_HEADER_TRAILER = "\"database\":\""

        /** A scratch database file plus its `-wal`/`-shm`/`-journal` companions. */
        @JvmStatic fun File.deleteDatabaseFiles() {
            // The empty suffix deletes the main file itself along with its companions.
            listOf("", "-wal", "-shm", "-journal").forEach { File("$path$it").delete() }
        }

        /** Writes decoded database bytes to [stream], throwing if the field runs out first. */
        @JvmStatic fun writeDecodedDatabase(reader: BufferedReader, stream: OutputStream, progress: () -> Unit) {
            // 0x2000 is a multiple of 4, so each full chunk decodes on its own with no base64
            // group split across chunks.
            val chunk = CharArray(BACKUP_DECODE_CHUNK)
            var filled = 0
            while (true) {
                when (val next = reader.read()) {
                    -1 -> throw IllegalStateException("That backup file is incomplete.")
                    '"'.code -> {
                        // The closing quote ends the field; decode what is left.
                        if (filled > 0) {
                            // Any leftover under a full chunk is the final group, including its
                            // padding.
                            stream.write(Base64.decode(String(chunk, 0, filled), Base64.DEFAULT))
                        }
                        return
                    }
                    // Backslashes are skipped.
                    '\\'.code -> {}

                    else -> {
                        chunk[filled++] = next.toChar()
                        if (filled == BACKUP_DECODE_CHUNK) {
                            stream.write(Base64.decode(String(chunk, 0, filled), Base64.DEFAULT))
                            progress()
                            filled = 0
                        }
                    }
                }
            }
        }

        private const val BUFFER_SIZE = 8 * 1024

        /**
         * Reads a backup up to its `"database"` field and parses the preferences, without decoding
         * the database. The second value tells whether a database field follows.
         */
        @JvmStatic fun readBackupHeader(reader: BufferedReader): Pair<JSONObject, Boolean> {
            val header = buildString {
                while (true) {
                    val c = reader.read()
                    if (c < 0) break
                    append(c.toChar())
                    // The endsWith test runs only on a quote, which keeps the check cheap while
                    // scanning long preference text.
                    if (c == '"'.code && endsWith(BACKUP_HEADER_TRAILER)) break
                }
            }
            val database = header.endsWith(BACKUP_HEADER_TRAILER)

            // Cut off the database field and close the object so the rest parses as JSON.
            val json = if (database) {
                // For example `..."preferences":{...},"database":"` becomes
                // `..."preferences":{...}}`, which parses as a complete object.
                header.substring(0, header.length - BACKUP_HEADER_TRAILER.length).trimEnd().removeSuffix(",") + "}"
            } else {
                header
            }

            // A file with no database field is parsed whole, so anything that is not one JSON
            // object is rejected as not a backup.
            return (json.runCatching { JSONObject(json) }.getOrNull() ?: throw IllegalStateException("That file is not an AlgoPlay backup."))
                .also { backup ->
                    if (backup.optJSONObject("preferences") == null) {
                        throw IllegalStateException("That file is not an AlgoPlay backup.")
                    }
                    // A missing version counts as 0 and is accepted; only a format newer than 4 is
                    // refused.
                    if (backup.optInt("version", 0) > 4) {
                        throw IllegalStateException("That backup was written by a newer version of AlgoPlay. Update the app first.")
                    }
                } to database
        }

        /**
         * Only a small fixed set of preferences is read as a Long — see [importPreferences].
         */
        private val LONG_PREFERENCE_KEYS =
            setOf("last_epg_refresh", "last_playlist_refresh", "subtitle_color", "subtitle_bg_color", "guest_profile_id")

        /** Where an incoming backup's database is decoded to before it is checked. */
        private const val INCOMING_FILE = "backup-incoming.db"
    }
}
