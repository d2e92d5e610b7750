package app.sync

import com.brivetor.streamla.data.repository.PlaylistSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The refresh of one playlist that the settings screen starts in the sync's own scope once it has
 * turned the sync Running under [token]: downloads the playlist again, publishing its progress,
 * then its outcome (shown 4 s, a failure 8 s) and records the refresh time. Only the run holding
 * the current token writes the state, and it sets the sync back to idle at the end (a run cut off
 * while still running shows a failure first).
 */
class PlaylistRefreshJob(
    private val sync: PlaylistSync,
    private val playlistId: Long,
    private val playlistName: String,
    private val token: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = runCatching {
                sync.playlistRepository.refreshPlaylist(playlistId) { progress -> publish(Running(playlistName, SyncType.REFRESH, progress)) }
            }.getOrElse { Result.failure(it) }
            val outcome = result.fold(
                onSuccess = { playlist ->
                    val completedAt = System.currentTimeMillis()
                    sync.appPreferences.prefs.edit().putLong("last_playlist_refresh", completedAt).apply()
                    sync.appPreferences.lastPlaylistRefreshState.value = completedAt
                    FinishedPlaylistResult(playlistName, SyncType.REFRESH, playlist.channelCount)
                },
                onFailure = { PlaylistFailed(playlistName, SyncType.REFRESH, it.message ?: "The playlist could not be refreshed.") },
            )
            publish(outcome)
            delay(if (outcome is PlaylistFailed) 8_000L else 4_000L)
        } finally {
            synchronized(sync) {
                if (sync.importToken === token) {
                    if (sync._state.value is Running) {
                        // Cut off before its outcome (cancelled): a failure shows, and PlaylistSyncReset clears it 8 s later.
                        sync._state.value = PlaylistFailed(playlistName, SyncType.REFRESH, "The refresh stopped unexpectedly.")
                        sync.scope.launch { PlaylistSyncReset(sync, token).reset() }
                    } else {
                        sync.importToken = null
                        sync._state.value = Idle.INSTANCE
                    }
                }
            }
        }
    }

    private fun publish(state: SyncState) = synchronized(sync) {
        if (sync.importToken === token) sync._state.value = state
    }
}
