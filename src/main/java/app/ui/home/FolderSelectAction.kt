/*
 * Selects a category in the home view model and scrolls the list back to its top. Mode 0 clears
 * the selection with null, and any other mode selects the favourites key.
 */
package app.ui.home

import com.brivetor.streamla.ui.screen.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState

class FolderSelectAction(private val viewModel: HomeViewModel, private val scope: CoroutineScope, private val source: LazyListState, private val mode: Int) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                viewModel.selectCategory(null)
                // runCatching swallows any exception from the scroll so it cannot escape the
                // launched coroutine.
                scope.launch { runCatching { source.scrollToItem(0) } }
            }
            else -> {
                viewModel.selectCategory("__favourites__")
                scope.launch { runCatching { source.scrollToItem(0) } }
            }
        }
    }
}
