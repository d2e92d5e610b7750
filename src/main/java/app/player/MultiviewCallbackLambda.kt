/*
 * Handles a one-argument multiview callback. Kind 0 stores the argument as the URL text, and any
 * other kind treats it as a picked Channel and starts it in a slot.
 */
package app.player

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel
import kotlin.jvm.functions.Function1

internal class MultiviewCallbackLambda(
    private val kind: Int,
    private val viewModel: MultiviewViewModel,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> viewModel.urlState.value = p1 as String
            else -> {
                val channel = p1 as Channel
                // A slot marked by a pick (lastFocusedIndex >= 0) wins, otherwise the first slot
                // with no channel is used. For example, -1 with channels in slots 0 and 1 of four
                // gives 2; with no target, nothing changes and busy stays set.
                val targetIndex = viewModel.lastFocusedIndex.takeIf { it >= 0 }
                    ?: viewModel.slotsState.value.indexOfFirst { it.channel == null }.takeIf { it >= 0 }
                    ?: -1
                if (targetIndex >= 0) {
                    viewModel.startPlayback(targetIndex, channel)
                    viewModel.busyState.value = false
                    viewModel.lastFocusedIndex = -1
                }
            }
        }
    }
}
