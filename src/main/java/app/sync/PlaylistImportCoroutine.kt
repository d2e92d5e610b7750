/*
 * Imports an M3U playlist from a content URI. A playlist row is inserted first to get an id, then
 * that id's mutex is locked before the stream is parsed and the channels are replaced with SAVING
 * progress. The row is then updated with the inserted count and the guide URL. On any throwable
 * the row is cleaned up, cancellation is rethrown and other errors are wrapped by toUserMessage.
 * The finally block unlocks the mutex only if this call locked it.
 */
package app.sync

import android.net.Uri
import android.util.Log
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.repository.PlaylistRepository
import com.brivetor.streamla.domain.model.Playlist
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex

// ─────────────────────────────────────────────────────────────────────────────
// MARK: - Import from URI
// ─────────────────────────────────────────────────────────────────────────────
@Suppress("FunctionName")
suspend fun PlaylistRepository.PlaylistImportCoroutine(
    progressListener: (RefreshProgress) -> Unit,
    name: String,
    uri: Uri
): Result<Playlist> {

    // Both stay null until their step succeeds, so catch and finally act only on what actually
    // happened.
    var playlistId: Long? = null
    var importMutex: Mutex? = null
    return try {
        progressListener(RefreshProgress(phase = ImportState.DOWNLOADING))
        // Create entity with placeholder count so we have an ID before streaming
        val entity = PlaylistEntity(
            name = name,
            sourcePath = uri.toString(),
            addedAt = System.currentTimeMillis()
        )
        val id = playlistDao.insert(entity)
        playlistId = id

        val mutex = getMutex(id)
        mutex.lock()
        // Set only after lock() returns, so finally never unlocks a mutex this call does not hold.
        importMutex = mutex

        // Stream directly from URI
        val inputStream = context.contentResolver.openInputStream(uri)
            ?: error("Cannot open that file. It may have been moved or the app may have lost permission to read it.")

        val parsed = inputStream.use { stream -> m3uParser.parseStream(stream, id) }
        // Store guide URL from playlist header if present
        parsed.epgUrl?.let { guideUrl ->
            Log.i("AlgoPlay.Playlist", "Guide URL from playlist header: $guideUrl")
            clearStaleEpgUrl(guideUrl)
        }

        val inserted = replaceChannels(id, parsed.channels) { inserted ->
            progressListener(
                RefreshProgress(
                    phase = ImportState.SAVING,
                    insertedChannels = inserted,
                    totalChannels = parsed.channels.size
                )
            )
        }

        // Throwing here sends control to catch, which deletes the empty playlist row.
        if (inserted == 0) error("No channels found in that file. Make sure it is a valid M3U playlist.")

        // The original entity has no id, so the id from the insert is copied in.
        val updated = entity.copy(id = id, channelCount = inserted, epgUrl = parsed.epgUrl)
        playlistDao.update(updated)
        Result.success(updated.toDomain())
    } catch (e: Throwable) {
        // Remove the half-imported playlist before reporting the failure
        playlistId?.let { cleanupFailedImport(it) }
        // Cleanup runs before this check, so cancelled imports are removed as well.
        if (e is CancellationException) throw e
        Result.failure(Exception(toUserMessage(e)))
    } finally {
        importMutex?.unlock()
    }
}
