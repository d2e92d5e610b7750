/*
 * Runs PlaylistDeleteJob in one database transaction, returning any thrown failure as a failed
 * Result.
 */
package app.sync

import androidx.room.withTransaction
import com.brivetor.streamla.data.repository.PlaylistRepository

internal suspend fun PlaylistDeleteTransaction(repository: PlaylistRepository, playlistId: Long): Result<Unit> = runCatching {
    repository.db.withTransaction {
        PlaylistDeleteJob(repository, playlistId)
    }
}
