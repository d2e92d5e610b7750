/*
 * Clears a finished or failed playlist sync back to Idle after a 4 or 8 second delay.
 */
package app.sync

import com.brivetor.streamla.data.repository.PlaylistSync
import kotlinx.coroutines.delay

class PlaylistStateResetJob(
    private val delayLong: Boolean,
    private val sync: PlaylistSync,
    private val expected: Any?
) {
    suspend operator fun invoke() {
        delay((if (delayLong) 8000L else 4000L))
        synchronized(sync) {
            // The identity check skips the reset if another import replaced the token during the
            // delay.
            if (sync.importToken === expected && (sync.stateFlow.value is FinishedPlaylistResult || sync.stateFlow.value is PlaylistFailed)) sync.stateFlow.value = Idle.INSTANCE
        }
    }
}
