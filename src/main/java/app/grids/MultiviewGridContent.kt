/*
 * Fills a lazy grid with one cell per view slot. On each run it reads the slot list from Compose
 * state and builds one ListItemContent3 that draws every cell, sharing the view model, label state
 * and selection state.
 */
package app.grids

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import app.flix.ui.ListItemContent3
import app.player.ViewSlot
import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel

/**
 * The multiview grid's cells ([kind] 11): one cell a slot of [slots], keyed by slot index, each
 * drawn by the slot grid (ListItemContent3) with its label from [slotLabels] (a slot's error) and
 * outlined when it is [selectedSlot].
 */
@Suppress("UNCHECKED_CAST")
class MultiviewGridContent(
    private val slots: State<*>,
    private val viewModel: MultiviewViewModel,
    private val slotLabels: State<*>,
    private val selectedSlot: State<*>,
    private val kind: Int,
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // The cast checks only that the value is a List; its element types are not checked here
        // because of erasure.
        val items = slots.value as List<ViewSlot>
        val content = ListItemContent3(items, viewModel, slotLabels as State<Map<Int, String>>, selectedSlot as State<Int>)
        // Keying by slot index keeps a cell's state when slots move; two slots with the same index
        // would make the grid throw on the duplicate key.
        grid.items(items.size, key = { items[it].index }) { content(this, it) }
    }
}
