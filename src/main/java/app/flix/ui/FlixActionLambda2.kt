/*
 * Bundles callbacks for the flix screens that forward list changes and item checks to
 * FlixViewModel; kind is fixed per instance and decides which item action runs.
 */
package app.flix.ui

import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import app.flix.ui.SeriesFolder as FolderItem

/** List-sync and item toggle callbacks of the flix screens; [kind] selects the item action variant. */
internal class FlixActionLambda2(
    private val viewModel: FlixViewModel,
    private val kind: Int,
) {
    /**
     * Only the folder names are forwarded, each list copied into a new ArrayList in its original
     * order.
     */
    val onListsChanged: (List<FolderItem>, List<FolderItem>) -> Unit = { visible, upcoming ->
        viewModel.syncSeriesKeys(
            ArrayList(visible.map { it.name }),
            ArrayList(upcoming.map { it.name }),
        )
    }

    fun onItemSelected(item: CatalogItem, checked: Boolean) {
        // With kind 1, checking records watch history and unchecking removes it; any other kind
        // selects the item on check and ignores unchecks.
        when (kind) {
            1 -> if (checked) {
                RecordWatchHistory(viewModel, item)
            } else {
                viewModel.launchIo { removeWatchHistory(viewModel, item) }
            }
            else -> if (checked) {
                viewModel.selectItem(item)
            }
        }
    }
}
