/*
 * Builds the contents of two lazy lists. The picker puts a header, search field and action row
 * first, then at most one status line, then one row per filtered title. The grid turns each inner
 * list of catalog items into one lazy item whose cells FlixRowItemsContent draws.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.FlixTitle
import app.download.DownloadSnapshot
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import playback.PlaybackProgress

class FlixLazyListBuilder(
    val err: Int,
    val label: String,
    val query: String,
    val emptyMessage: String,
    val subtitle: String,
    val items: List<FlixTitle>,
    val filtered: List<FlixTitle>,
    val selectedIds: Set<String>,
    val onAction: () -> Unit,
    val callback: (String) -> Unit,
    val onSubmit: (String) -> Unit,
    val onToggle: (FlixTitle, Boolean) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        p1.item { FlixPickerHeader(label, items, err) }
        p1.item { FlixPickerSearchField(query, callback) }
        p1.item { FlixPickerActions(onAction, query, onSubmit, filtered) }
        // Only one status line appears: an empty items list shows the empty message, and only
        // otherwise does an empty filtered list show the no-matches line for the query.
        if (items.isEmpty()) {
            p1.item { FlixPickerEmptyMessage(emptyMessage) }
        } else if (filtered.isEmpty()) {
            p1.item { FlixPickerNoMatches(query) }
        }
        // Titles are keyed by id, so ids in filtered must be unique, because Compose lazy lists
        // reject duplicate keys.
        p1.items(filtered, key = { it.id }) { title ->
            FlixPickerRow(title, subtitle, selectedIds, onToggle)
        }
    }
}

class FlixRowsListBuilder(
    val rows: List<List<CatalogItem>>,
    val selectedId: String,
    val onEmptyRow: () -> Unit,
    val selectionStates: Map<String, DownloadSnapshot>,
    val selectedIds: Set<String>,
    val onItemClick: (CatalogItem) -> Unit,
    val onItemLongClick: (CatalogItem) -> Unit,
    val onItemDownload: (CatalogItem) -> Unit,
    val viewModel: FlixViewModel,
    val progressState: MutableState<Map<String, PlaybackProgress>>,
    val titleState: MutableState<Map<String, String>>
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // Each row holds ten cells
        val rowContent = FlixRowItemsContent(
            rows,
            10,
            selectedId,
            onEmptyRow,
            selectionStates,
            selectedIds,
            onItemClick,
            onItemLongClick,
            onItemDownload,
            viewModel,
            progressState,
            titleState
        )
        // Each inner list becomes one lazy item keyed by its first item's id, or by the row index
        // when the row is empty; all rows share one content type so their layouts can be reused.
        p1.items(
            count = rows.size,
            key = { row -> rows[row].firstOrNull()?.id ?: row },
            contentType = { "row" },
            itemContent = rowContent.content
        )
    }
}
