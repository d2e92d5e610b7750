package app.sync

import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.repository.PlaylistRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex

// Imports an Xtream account as a new playlist and reports progress on the way.
internal class PlaylistImporter(
    private val progress: (DownloadProgress) -> Unit,
    private val repository: PlaylistRepository,
    private val serverUrl: String,
    private val username: String,
    private val password: String
) {

    suspend fun run(): Result<Any?> {
        // Kept null until the lock is actually held, so finally never unlocks a mutex this run did
        // not take.
        var lock: Mutex? = null
        // Set only after the insert succeeds; a failure before that leaves nothing to delete.
        var playlistId: Long? = null
        return try {
            progress(DownloadProgress(state = DownloadState.DOWNLOADING))

            // Normalize first so every later request and the EPG URL use the cleaned base URL.
            val base = repository.normalizeUrl(serverUrl).trimEnd('/')
            val xtream = repository.xtreamApi

            // Sign in to Xtream; a failed login ends the import here.
            xtream.authenticate(base, username, password).getOrThrow()

            val name = "$username@${base.substringAfter("://").substringBefore("/")}"
            val xmlUrl = xtream.buildXmltvUrl(base, username, password)

            val entity = PlaylistEntity(
                name = name,
                m3uUrl = base,
                lastUpdated = System.currentTimeMillis(),
                type = "XTREAM",
                xtreamServer = base,
                xtreamUsername = username,
                xtreamPassword = password,
                epgUrl = xmlUrl
            )
            val id = repository.playlistDao.insert(entity)
            playlistId = id

            // Hold the playlist's lock while its channels and guide are written.
            val mutex = repository.lockFor(id)
            // The lock is taken after the insert because it is keyed by the new playlist id.
            mutex.lock()
            lock = mutex

            // Fetch channels from Xtream
            val channels = xtream.loadChannels(id, base, username, password).getOrThrow()

            // Upsert into database
            val n = repository.upsertChannels(id, channels) { saved ->
                progress(DownloadProgress(state = DownloadState.SAVING, current = saved, total = channels.size))
            }
            // An empty result counts as a failure, so the catch block deletes the new playlist.
            if (n == 0) throw IllegalStateException("That account has no channels the app can see.")

            // Download and merge the EPG guide.
            entity.epgUrl?.let { repository.updateEpgForSource(it) }

            // The entity was built before the insert, so the generated id must be copied in before
            // the update.
            val updated = entity.copy(id = id, channelCount = n)
            repository.playlistDao.update(updated)
            repository.refreshSeriesArt(updated)

            Result.success(updated.toDomain())
        } catch (e: Throwable) {
            // Remove the partly imported playlist before reporting the error.
            playlistId?.let { repository.deletePlaylist(it) }
            // Cancellation is rethrown after cleanup so the coroutine is still cancelled rather
            // than returning a failure.
            if (e is CancellationException) throw e
            Result.failure(Exception(repository.toUserMessage(e)))
        } finally {
            // Runs on every path, including cancellation and errors raised after the lock was
            // taken.
            lock?.unlock()
        }
    }
}
