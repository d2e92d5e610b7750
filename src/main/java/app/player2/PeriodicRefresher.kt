/*
 * Records watch progress once, then again every 15 seconds for as long as active is true.
 */
package app.player2

import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.delay

class PeriodicRefresher(
    private val viewModel: PlayerViewModel,
) {
    suspend fun run(active: Boolean) {
        viewModel.recordWatchProgress()
        // active is fixed for the call, so when it is true the loop ends only when the coroutine
        // is cancelled.
        while (active) {
            delay(15_000)
            viewModel.recordWatchProgress()
        }
    }
}
