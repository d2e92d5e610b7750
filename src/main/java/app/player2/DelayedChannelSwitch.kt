/*
 * Waits 400 ms, then queues a switch to the given channel; cancelling the calling coroutine during
 * the wait drops the switch.
 */
package app.player2

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.delay

class DelayedChannelSwitch(
    private val viewModel: PlayerViewModel,
    private val channel: Channel,
) {
    suspend fun run() {
        delay(400L)
        viewModel.queueSwitch(channel)
    }
}
