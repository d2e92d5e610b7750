/*
 * Draws one row of the catalog grid for a row index, giving each item an equal-width card and
 * filling leftover slots with spacers. Progress and dynamic titles come from shared state holders,
 * and download status comes from a plain map, each looked up by item id.
 */
package app.flix.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.domain.model.CatalogItem
import app.download.DownloadSnapshot
import app.download.IdleState
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import com.brivetor.streamla.domain.model.WatchProgress as PlaybackProgress

class FlixRowItemsContent(
    val items: List<List<CatalogItem>>,
    val rowSize: Int,
    val selectedId: String,
    val onEmptyRow: () -> Unit,
    val selectionStates: Map<String, DownloadSnapshot>,
    val selectedIds: Set<String>,
    val onItemClick: (CatalogItem) -> Unit,
    val onItemLongClick: (CatalogItem) -> Unit,
    val onItemDownload: (CatalogItem) -> Unit,
    val viewModel: FlixViewModel,
    val progressState: State<Map<String, PlaybackProgress>>,
    val titleState: State<Map<String, String>>
) {
    /**
     * Handed to the lazy list as item content, so row must be a valid index into items.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { row ->
        val rowItems = items[row]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            rowItems.forEach { item ->
                val isCurrent = selectedId == item.id
                // Weight 1f on every card and spacer splits the row width evenly across rowSize
                // slots.
                Box(modifier = Modifier.weight(1f).focusHighlight(onEmptyRow, isCurrent)) {
                    // Reading the State values here makes this cell recompose when those maps
                    // change; an item with no entry gets null progress or a null dynamic title.
                    val progress = progressState.value[item.id]
                    // Items with no entry in selectionStates are shown as IdleState.
                    val downloadSnap = selectionStates[item.id] ?: IdleState.INSTANCE
                    val nameHolder = titleState.value[item.id]
                    val isSelected = item.id in selectedIds
                    // Each callback is remembered per item, so the card keeps the same lambda
                    // across recompositions until one of its keys changes.
                    val clickCb = remember(item, onItemClick, onItemLongClick) {
                        { onItemClick(item) }
                    }
                    val downloadCb = remember(onItemDownload, item) {
                        { onItemDownload(item) }
                    }
                    // The Boolean argument is ignored, and each long click toggles the item's
                    // favourite through the view model.
                    val longClickCb = remember(viewModel, item) {
                        { _: Boolean -> viewModel.toggleFavourite(item) }
                    }
                    FlixItemCard(
                        item = item,
                        progress = progress,
                        onClick = clickCb,
                        onDownload = downloadCb,
                        download = downloadSnap,
                        true,
                        dynamicTitle = nameHolder,
                        isSelected = isSelected,
                        onLongClick = longClickCb
                    )
                }
            }
            // Pad a short row with empty cells so every cell keeps the same width
            val pad = rowSize - items[row].size
            // With seven items and rowSize 10, pad is 3 and three spacers fill the gap. A row
            // longer than rowSize gives a negative pad, and repeat then runs zero times.
            repeat(pad) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
