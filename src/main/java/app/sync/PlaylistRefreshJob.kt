/*
 * Refreshes one playlist through the repository, publishes a finished state with the channel count
 * or a failed state with the error message, then clears it after a pause. Cleanup runs only for
 * the job whose token is still current, so a newer refresh keeps its state.
 */
package app.sync

import app.sync.refresh.FinishedPlaylistResult
import app.sync.refresh.Idle
import app.sync.refresh.PlaylistFailed
import com.brivetor.streamla.data.repository.PlaylistSync
import com.brivetor.streamla.domain.model.Playlist
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun PlaylistSync.refreshPlaylistJob(
    playlistId: Long,
    source: String,
    token: Any,
) {
    try {
        val result = runCatching {
            // Exceptions thrown by this call and failures it returns both end up as a failed
            // Result.
            repository.reorderChannels(playlistId, PlaylistProgressReporter(this, source, 1))
        }.getOrElse { Result.failure(it) }

        state.value = result.fold(
            onSuccess = { playlist: Playlist ->
                val completedAt = System.currentTimeMillis()
                prefs.prefs.edit().putLong("last_playlist_refresh", completedAt).apply()
                lastPlaylistRefresh.value = completedAt
                FinishedPlaylistResult(
                    sourceKey = source,
                    type = SyncType.REFRESH,
                    total = playlist.channelCount,
                )
            },
            onFailure = { error ->
                PlaylistFailed(
                    sourceKey = source,
                    type = SyncType.REFRESH,
                    reason = error.message ?: "The playlist could not be refreshed.",
                )
            },
        )
        // Failures stay visible for 8 seconds and successes for 4 before the finally block resets
        // the state to Idle.
        delay(if (state.value is PlaylistFailed) 8_000L else 4_000L)
    } finally {
        synchronized(this) {
            if (currentToken === token) {
                val finalState = state.value
                when {
                    // Still Running means no result was published before the job ended.
                    finalState is Running -> {
                        state.value = PlaylistFailed(
                            sourceKey = source,
                            type = SyncType.REFRESH,
                            reason = "The refresh stopped unexpectedly.",
                        )
                        scope.launch { PlaylistSyncReset(this@refreshPlaylistJob, token).reset() }
                    }
                    else -> state.value = Idle
                }
            }
        }
    }
}
