/*
 * After eight seconds, sets a Failure state back to Stopped, but only while this token is still
 * the active one.
 */
package app.sync

import com.brivetor.streamla.data.repository.EpgSync
import kotlinx.coroutines.delay

class EpgResetJob(
    private val sync: EpgSync,
    private val token: Any,
) {
    suspend fun reset() {
        delay(8_000L)
        synchronized(sync) {
            if (sync.activeToken === token && sync.state.value is EpgSyncState.Failure) {
                sync.state.value = EpgSyncState.Stopped
            }
        }
    }

}
