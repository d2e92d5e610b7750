/*
 * Watches the player's UI state and category mappings, and keeps a collector fed with the flow for
 * the current resolved key.
 */
package app.player2

import app.playerflow.StateSelectorFlow
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

class PlayerStateCollector2(private val viewModel: PlayerViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Case 0 turns each channel and mappings pair into a key; repeats are skipped, and
        // transformLatest cancels the previous key's case 1 flow.
        val collector = combine(
            StateSelectorFlow(viewModel.uiState, 6),
            viewModel.preferences.categoryMappings,
        ) { channel, mappings -> PlayerSuspendLambda(0, viewModel).invoke(channel, mappings) }
            .distinctUntilChanged()
            .transformLatest<Any?, Any?> { key -> PlayerSuspendLambda(1, viewModel).invoke(this, key) }
        collector.collect(PlayerStateCollector(2, viewModel))
    }
}
