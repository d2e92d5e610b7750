/*
 * Turns download rows from the DAO into flows and per-entry state snapshots, picks where a new
 * download's bytes are written, and handles queueing, retrying, deleting and checking playable
 * files. A download begins in queueChannel, which upserts a queued row and hands the media id to
 * DownloadScheduler. Integer status codes drive every decision: 0 queued, 1 downloading, 2
 * downloaded, 3 failed, and anything higher is treated as cancelled. The output target is the
 * user's chosen folder tree if it is writable, else MediaStore on Android Q and later, else a
 * private or public directory depending on the storage permission.
 */
package com.brivetor.streamla.download

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.work.WorkManager
import com.brivetor.streamla.data.db.dao.DownloadDao
import com.brivetor.streamla.data.db.entity.DownloadEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import database.markDownloadFailed
import database.updateDownloadStatus
import app.download.CancelledState
import app.download.CompletedState
import app.download.ContentUriOutputTarget
import app.download.DownloadOutputTarget
import app.download.DownloadScheduler
import app.download.DownloadSnapshot
import app.download.DownloadedState
import app.download.DownloadingState
import app.download.FailedState
import app.download.FileOutputTarget
import app.download.IdleState
import app.download.MediaStoreOutputTarget
import app.download.QueuedState
import app.download.ThrottledFlow
import com.brivetor.streamla.domain.model.Channel
import java.io.File
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import androidx.core.content.ContextCompat
import app.prefs.StreamlaPreferences

/**
 * Manages offline downloads.
 */
@Singleton
class OfflineDownloadManager @Inject constructor(
    @ApplicationContext val context: Context,
    val downloadDao: DownloadDao,
    val appPreferences: StreamlaPreferences,
    private val downloadStorage: DownloadStorage
) {
    /**
     * Every row regardless of status, straight from the DAO.
     */
    val downloads: Flow<List<DownloadEntity>> = downloadDao.getAllDownloads()

    /** Flow of downloads with status 2 (downloaded) */
    val completedDownloads: Flow<List<DownloadEntity>> =
        downloadDao.getDownloadsByStatus(2)

    /** Download state of every entry, keyed by media id */
    val downloadsFlow: Flow<Map<String, DownloadSnapshot>> =
        downloadDao.getAllDownloads().map { list ->
            list.associate { it.mediaId to toDownloadState(it) }
        }

    /**
     * Get the playable content URI for a completed download.
     * Verifies:
     *   - download status is 2 (downloaded)
     *   - localFilePath is not null
     *   - the file still exists on disk/MediaStore
     * Returns a content:// or file:// URI string.
     * Returns null if the download is missing, not downloaded, or its file was deleted.
     */
    suspend fun getPlayableUri(mediaId: String): String? {
        // The entry must exist, be downloaded (status 2) and have a stored path before the file
        // itself is checked.
        val download = downloadDao.getDownload(mediaId) ?: return null
        if (download.status != 2) return null
        val path = download.localFilePath ?: return null

        // Stored paths come in three forms: content URIs, file URIs and bare filesystem paths,
        // each checked in its own way.
        val fileExists = when {
            path.startsWith("content://") -> {
                try {
                    val uri = android.net.Uri.parse(path)
                    // A descriptor that opens counts as present and is closed by use. A null
                    // result or any thrown exception counts as missing.
                    context.contentResolver.openFileDescriptor(uri, "r")?.use { it != null } == true
                } catch (e: Exception) {
                    false
                }
            }
            // For file URIs only the decoded path part is tested, and a URI without a path counts
            // as missing.
            path.startsWith("file://") -> {
                val uri = android.net.Uri.parse(path)
                val filePath = uri.path
                filePath != null && File(filePath).exists()
            }
            else -> File(path).exists()
        }

        // Marking the row failed means later calls stop at the status check, and downloadsFlow
        // reports FailedState for this id.
        if (!fileExists) {
            // File is missing — mark as failed
            markDownloadFailed(
                downloadDao,
                mediaId,
                "Local file missing"
            )
            return null
        }

        if (!path.startsWith("content://") && !path.startsWith("file://")) {
            return android.net.Uri.fromFile(File(path)).toString()
        }
        return path
    }

    /**
     * Calculate total bytes used by all local downloads
     */
    suspend fun getTotalBytes(): Long {
        // Takes one snapshot of the current rows rather than observing changes.
        val all = downloadDao.getAllDownloads()
            .first()
        // Completed rows count their full size and all others count the bytes fetched so far, e.g.
        // a done row of 500 bytes plus a running row at 120 gives 620.
        return all.sumOf {
            if (it.status == 2) it.totalBytes
            else it.downloadedBytes
        }
    }
    /**
     * Resolves the raw physical storage directory path.
     */
    fun getDownloadDirectory(): String {
        // A null preference skips the tree lookup and goes straight to the storage-root fallback.
        val uriString = appPreferences.downloadLocation.value as String?
        if (uriString != null) {
            val uri = android.net.Uri.parse(uriString)
            val tree = androidx.documentfile.provider.DocumentFile.fromTreeUri(context, uri)
            if (tree != null && tree.uri != null) {
                // Convert content://.../tree/primary%3AMovies to /storage/emulated/0/Movies
                val pathStr = tree.uri.lastPathSegment
                if (pathStr != null) {
                    // The document id splits on every colon and only the first two pieces are
                    // used, so VOL:Films maps to /storage/VOL/Films. A segment without a colon
                    // falls through to the root.
                    val parts = pathStr.split(":")
                    if (parts.size >= 2) {
                        val isPrimary = parts[0] == "primary"
                        val folder = parts[1]
                        if (isPrimary) {
                            return android.os.Environment.getExternalStorageDirectory().absolutePath + "/$folder"
                        } else {
                            return "/storage/${parts[0]}/$folder" // Highly simplified fallback
                        }
                    }
                }
            }
        }
        
        // No usable folder selected. Fall back to the external storage root.
        return android.os.Environment.getExternalStorageDirectory().absolutePath
    }

    /**
     * Creates the output target for a download.
     */
    suspend fun createOutputFile(download: DownloadEntity): DownloadOutputTarget {
        // Episodes need a series name, season and episode number. Numbers are padded to two
        // digits, so season 1 episode 3 of Show gives Show S01E03, while 100 keeps all three
        // digits.
        val baseName = if (download.seriesName != null && download.seasonNumber != null && download.episodeNumber != null) {
            "${download.seriesName} S${download.seasonNumber.toString().padStart(2, '0')}E${download.episodeNumber.toString().padStart(2, '0')}"
        } else {
            download.title
        }
        // Sanitizing also turns spaces into underscores, so Show S01E03 becomes Show_S01E03.
        val safeName = sanitizeFileName(baseName)

        // Extract extension from URL
        val urlWithoutQuery = download.streamUrl.substringBefore('?').substringBefore('#')
        // Query and fragment are dropped before the last dot is read, so .../movie.MKV?x=1 gives
        // mkv. A name with no dot, or an extension not in VIDEO_EXTENSIONS, falls back to mp4.
        val rawExtension = urlWithoutQuery.substringAfterLast('/')
            .substringAfterLast('.', "")
            .lowercase()
        val extension = if (rawExtension in VIDEO_EXTENSIONS) rawExtension else "mp4"

        val fileName = "$safeName.$extension"
        
        // Check for collisions
        val existingDownloads = downloadDao.getAllDownloads().first().filter { it.mediaId != download.mediaId }
        // Collects file names from the other downloads' stored paths. The last segment is decoded
        // and only the text after its last slash is kept, so a document id like
        // primary:Movies/a.mp4 compares as a.mp4. Unparseable paths are skipped.
        val existingFileNames = existingDownloads.mapNotNull { d ->
            val path = d.localFilePath
            if (path != null) {
                try {
                    val uri = android.net.Uri.parse(path)
                    val lastSegment = uri.lastPathSegment ?: return@mapNotNull null
                    val decoded = android.net.Uri.decode(lastSegment)
                    decoded.substringAfterLast('/', decoded)
                } catch (e: Exception) {
                    null
                }
            } else null
        }.toSet()
        
        // On a clash the sanitized media id is appended, e.g. Show_S01E03_abc.mp4 for id abc. Only
        // names recorded in other rows are compared, not files already present in storage.
        val finalName = if (existingFileNames.contains(fileName)) {
            val uniqueSafeMediaId = sanitizeFileName(download.mediaId)
            "${safeName}_$uniqueSafeMediaId.$extension"
        } else {
            fileName
        }

        // Determine correct video mime type
        val mimeType = android.webkit.MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension)
            ?.let { if (it.startsWith("video/")) it else null }
            ?: "video/mp4"

        // The chosen folder is used only if it resolves to a tree that can be written to.
        // Otherwise the platform fallbacks below apply.
        val folderUriString = appPreferences.downloadLocation.value as String?
        if (folderUriString != null) {
            val tree = androidx.documentfile.provider.DocumentFile.fromTreeUri(
                context,
                android.net.Uri.parse(folderUriString)
            )
            if (tree != null && tree.canWrite()) {
                return ContentUriOutputTarget(
                    context.contentResolver,
                    tree,
                    finalName,
                    mimeType
                )
            }
        }

        // On Q and later the file goes through MediaStore and needs no storage permission.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                MediaStoreOutputTarget(
                    context.contentResolver,
                    finalName,
                    mimeType
                )
            }
            // From M up to below Q, without write permission, the file goes to offline_downloads
            // in app-private storage. Otherwise it goes to a Vidora folder under the public Movies
            // directory.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED -> {
                FileOutputTarget(
                    context,
                    File(context.filesDir, "offline_downloads"),
                    finalName,
                    mimeType,
                    false
                )
            }
            else -> {
                val moviesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MOVIES
                )
                FileOutputTarget(
                    context,
                    File(moviesDir, "Vidora"),
                    finalName,
                    mimeType,
                    true
                )
            }
        }
    }

    /**
     * Delete a download: remove file + DB entry + cancel WorkManager job
     */
    suspend fun deleteDownload(mediaId: String) {
        // An unknown id is a no-op.
        val entity = downloadDao.getDownload(mediaId) ?: return

        // Mark as canceled (status 4)
        updateDownloadStatus(
            downloadDao,
            mediaId,
            4
        )

        // Delete local file
        entity.localFilePath?.let { path ->
            try {
                // A failed delete is only logged, so the row is still cancelled and removed.
                downloadStorage.deleteFile(path)
            } catch (e: Exception) {
                android.util.Log.w("OfflineDownload", "Failed to delete file: $path", e)
            }
        }

        // Cancel any WorkManager job associated with this download
        WorkManager.getInstance(context).cancelUniqueWork("download_$mediaId")
        
        // The row is removed only after its status is set to 4 and its work cancelled. Observers
        // therefore see the cancelled state before the row disappears.
        downloadDao.delete(mediaId)
    }

    /**
     * Retry a failed download by re-enqueuing the WorkManager job
     */
    suspend fun retryDownload(mediaId: String) {
        // Only failed downloads (status 3) are retried
        val entity = downloadDao.getDownload(mediaId) ?: return
        // Any other status, including running or already-done entries, leaves the row and the
        // scheduler untouched.
        if (entity.status != 3) return

        // Reset status to Queued (status 0)
        updateDownloadStatus(
            downloadDao,
            mediaId,
            0
        )

        // Re-enqueue with current Wi-Fi preference
        DownloadScheduler.enqueueDownload(
            context,
            mediaId,
            appPreferences.downloadWifiOnly.value as Boolean
        )
    }

    /**
     * Queues a channel (a movie, or an episode with its series, season and episode) for download.
     * An entry that is already queued, running or done is left alone and its state returned.
     */
    suspend fun queueChannel(
        channel: Channel,
        seasonNumber: Int? = null,
        episodeNumber: Int? = null,
        seriesName: String? = null,
    ): DownloadSnapshot {
        // This looks up any existing row for the channel.
        val existing = downloadDao.getDownload(channel.id)
        // Statuses 0 to 2 return the current state unchanged. A failed or cancelled row is
        // replaced by a fresh queued entity, which drops its old path and failure reason.
        if (existing != null && existing.status <= 2) return toDownloadState(existing)
        downloadDao.upsert(
            DownloadEntity(
                mediaId = channel.id,
                title = channel.name,
                contentType = channel.contentType,
                streamUrl = channel.streamUrl,
                logoUrl = channel.logoUrl,
                groupTitle = channel.groupTitle,
                seasonNumber = seasonNumber,
                episodeNumber = episodeNumber,
                seriesName = seriesName,
                status = DownloadEntity.STATUS_QUEUED,
                httpHeaders = channel.httpHeaders,
            )
        )
        // The Wi-Fi-only preference is read when the download is queued, so later changes to it do
        // not affect work that is already enqueued.
        DownloadScheduler.enqueueDownload(context, channel.id, appPreferences.downloadWifiOnly.value as Boolean)
        return QueuedState.INSTANCE
    }

    /** Download state of one entry, following its row. */
    @Suppress("UNCHECKED_CAST")
    fun observeDownload(mediaId: String): Flow<DownloadSnapshot> =
        ThrottledFlow(downloadDao.observeDownload(mediaId), this, 0) as Flow<DownloadSnapshot>

    /**
     * A missing entity maps to IdleState (not downloaded), status 0 to QueuedState. Codes above 3
     * map to CancelledState.
     */
    internal fun toDownloadState(download: DownloadEntity?): DownloadSnapshot = when {
        // Status 1 carries the stored progress, status 2 the stored path (possibly null), and
        // status 3 the failure reason.
        download == null -> IdleState.INSTANCE
        download.status == 0 ->
            QueuedState.INSTANCE
        download.status == 1 ->
            DownloadingState(download.progressPercent)
        download.status == 2 ->
            DownloadedState(download.localFilePath)
        download.status == 3 ->
            FailedState(download.failureReason)
        else -> CancelledState.INSTANCE
    }

    companion object {

        /**
         * Extensions kept as-is from stream URLs. Anything else is saved as mp4.
         */
        private val VIDEO_EXTENSIONS = setOf(
            "mp4", "mkv", "avi", "m4v", "mov", "webm", "ts"
        )

        /**
         * Each character that is not allowed in file names, and each control character, becomes an
         * underscore, and whitespace runs collapse to one underscore. Edge underscores, dots and
         * spaces are then trimmed, so Show: Part 1/2 becomes Show__Part_1_2. If nothing is left,
         * for example with an input of only dots, the result is download.
         */
        fun sanitizeFileName(name: String): String {
            val invalidChars = Pattern.compile("[\\\\/:*?\"<>|\\u0000-\\u001F]")
            val replaced = invalidChars.matcher(name).replaceAll("_")
            val spacesReplaced = Pattern.compile("\\s+").matcher(replaced).replaceAll("_")
            return spacesReplaced.trim('_', '.', ' ').ifBlank { "download" }
        }
    }
}
