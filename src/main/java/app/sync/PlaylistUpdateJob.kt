package app.sync

import com.brivetor.streamla.data.repository.PlaylistRepository

/**
 * Runs one playlist update through [PlaylistRepository.refreshLocked] under the
 * playlist's mutation mutex, taken with a non-blocking `tryLock`.
 */
internal class PlaylistUpdateJob(
    private val repository: PlaylistRepository,
    private val playlistId: Long,
    private val onUpdate: (RefreshProgress) -> Unit,
) {
    /**
     * Returns the [Result] of the update. When another update for [playlistId]
     * already holds the mutex, no update is started and a failure [Result] is
     * returned whose message tells the user to retry once the current update
     * finishes.
     *
     * The mutex is released in a `finally` so a throw never leaves it held.
     */
    suspend fun run(): Result<Any?> {
        val lock = repository.getMutex(playlistId)
        // tryLock does not suspend: a second caller fails at once instead of queuing behind the
        // running update.
        if (!lock.tryLock()) {
            return Result.failure(Exception("That playlist is already being updated. Try again once it has finished."))
        }
        // The unlock sits only on the path where the lock was acquired, so a failed tryLock never
        // unlocks a mutex held by another job.
        return try {
            repository.refreshLocked(playlistId, onUpdate)
        } finally {
            lock.unlock()
        }
    }
}
