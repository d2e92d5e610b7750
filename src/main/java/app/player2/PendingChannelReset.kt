/*
 * Clears a pending channel after three seconds. It does nothing if none is pending, and cancelling
 * during the wait leaves the channel set.
 */
package app.player2

import androidx.compose.runtime.MutableState
import com.brivetor.streamla.domain.model.Channel
import kotlinx.coroutines.delay

class PendingChannelReset(
    private val channelState: MutableState<Channel?>,
) {
    suspend fun run() {
        if (channelState.value != null) {
            delay(3000L)
            channelState.value = null
        }
    }
}
