package app.sync

import com.brivetor.streamla.data.repository.PlaylistSync
import kotlinx.coroutines.delay

/**
 * Resets a playlist's sync state back to [RefreshIdle] after a pause, so the
 * UI error banner clears itself without needing user interaction — but only
 * if the state is still failed and the [PlaylistSync]'s active refresh is
 * still the one this reset was started for.
 */
internal class PlaylistSyncReset(
    private val sync: PlaylistSync,
    private val expected: Any?,
) {
    /**
     * The check runs after the delay and inside a lock on sync. A refresh started in the meantime
     * replaces activeRefresh, so its state is not overwritten.
     */
    suspend fun reset() {
        delay(8_000) // Auto-dismiss error after 8 seconds
        synchronized(sync) {
            // Identity comparison is used because activeRefresh tells apart each individual
            // refresh attempt.
            if (sync.activeRefresh === expected && sync.state.value is RefreshFailed) {
                sync.stateFlow.value = RefreshIdle
            }
        }
    }
}
