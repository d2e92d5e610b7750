/*
 * Runs PeriodicRefresher on each loading state. collectLatest cancels the previous run on every
 * change, so periodic recording lasts only while loading is true.
 */
package app.player2

import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.flow.collectLatest

class SettingsObserver(
    private val viewModel: PlayerViewModel,
) {
    suspend fun run() {
        viewModel.playerManager.isLoadingFlow.collectLatest { isLoading ->
            PeriodicRefresher(viewModel).run(isLoading)
        }
    }
}
