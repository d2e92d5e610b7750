/*
 * Runs one of four multiview slot actions, chosen by kind, on the slot captured at construction.
 * It can focus the slot so that only its player is audible, clear the slot and release its player,
 * mark the slot as the target for a channel pick, or restart the slot's current channel.
 */
package app.player

import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel
import kotlin.jvm.functions.Function0

internal class MultiviewActionLambda(
    private val kind: Int,
    private val viewModel: MultiviewViewModel,
    private val slot: ViewSlot,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val focusedIndex = slot.index
                viewModel.focusedIndexState.value = focusedIndex
                // The focused slot's player gets volume 1 and every other player gets 0. For
                // example, focusing slot 2 of four mutes slots 0, 1 and 3.
                viewModel.players.forEach { (playerIndex, playerInstance) ->
                    playerInstance.volume = if (playerIndex == focusedIndex) 1f else 0f
                }
            }
            1 -> {
                val removedIndex = slot.index
                viewModel.players.remove(removedIndex)?.release()
                // Copies the slot list and puts an empty ViewSlot at the same index, so every
                // other slot keeps its position.
                viewModel.slotsState.value = viewModel.slotsState.value.toMutableList().apply {
                    this[removedIndex] = ViewSlot(removedIndex, null, null)
                }
                viewModel.errorsState.value = viewModel.errorsState.value - removedIndex
            }
            2 -> {
                viewModel.lastFocusedIndex = slot.index
                viewModel.busyState.value = true
            }
            else -> {
                val retryIndex = slot.index
                // getOrNull makes an out-of-range index yield null rather than throw, and a slot
                // with no channel starts nothing.
                val slotState = viewModel.slotsState.value.getOrNull(retryIndex)
                val retryChannel = slotState?.channel
                if (retryChannel != null) {
                    viewModel.startPlayback(retryIndex, retryChannel)
                }
            }
        }
    }
}
