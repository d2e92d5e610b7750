/*
 * Watches the current channel through IndexedFlow with index 26, drops repeated values, and feeds
 * each one to PlayerStateCollector kind 0, which applies that key's audio delay.
 */
package app.player2

import app.sync.IndexedFlow
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

class PlayerStateObserver(
    private val viewModel: PlayerViewModel,
) {
    suspend fun run() {
        IndexedFlow(viewModel.currentChannel, 26)
            .distinctUntilChanged()
            .collect(PlayerStateCollector(0, viewModel))
    }
}
