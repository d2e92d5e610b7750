/*
 * After a 450 ms delay, seeks the player to the stored position, then clears the view model's seek
 * state.
 */
package app.player2

import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.delay

class ShowChannelListJob(private val viewModel: PlayerViewModel, private val positionMs: Long) {
    suspend fun run() {
        delay(450)
        viewModel.playerManager.seekTo(positionMs, true)
        viewModel._seekState.value = null
    }
}
