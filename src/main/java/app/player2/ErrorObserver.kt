/*
 * Collects player events and hands each one to PlayerStateCollector kind 1, which drives the
 * next-episode countdown. run never returns normally.
 */
package app.player2

import com.brivetor.streamla.ui.screen.player.PlayerViewModel

class ErrorObserver(
    private val viewModel: PlayerViewModel,
) {
    suspend fun run(): Nothing {
        viewModel.playerManager.playerEventsFlow.collect(PlayerStateCollector(1, viewModel))
    }
}
