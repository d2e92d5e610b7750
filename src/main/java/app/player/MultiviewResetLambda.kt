/*
 * Kind 0 cancels a pending channel pick. Any other kind moves to the next multiview layout, clears
 * errors and slots, and restarts the channels that were playing in the new slots.
 */
package app.player

import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel
import kotlin.jvm.functions.Function0

internal class MultiviewResetLambda(
    private val kind: Int,
    private val viewModel: MultiviewViewModel,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.busyState.value = false
                viewModel.lastFocusedIndex = -1
            }
            else -> {
                // Channels are read before players are released and the slots are rebuilt, because
                // the slot list is replaced further down.
                val channels = viewModel.slotsState.value.mapNotNull { it.channel }
                viewModel.releaseAllPlayers()
                // Switch to the next layout in the cycle
                viewModel.layoutState.value = when (viewModel.layoutState.value.ordinal) {
                    // Ordinal 0 goes to QUAD, 1 to HEXA and 2 back to DUAL, and any other ordinal
                    // throws.
                    0 -> ViewMode.QUAD
                    1 -> ViewMode.HEXA
                    2 -> ViewMode.DUAL
                    else -> throw NoWhenBranchMatchedException()
                }
                viewModel.errorsState.value = emptyMap()
                viewModel.slotsState.value = viewModel.createEmptySlots()
                // getSlotCount is read after the layout is set. For example, five channels in a
                // four-slot layout keep the first four, placed from index 0.
                channels.take(viewModel.getSlotCount()).forEachIndexed { index, channel ->
                    viewModel.startPlayback(index, channel)
                }
            }
        }
    }
}
