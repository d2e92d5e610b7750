/*
 * Click action that switches the view model between movies and series, then launches a coroutine
 * on the given scope that acts on the shared list state.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyListState
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowSectionAction(
    private val viewModel: FlixViewModel,
    private val scope: CoroutineScope,
    private val pager: LazyListState,
    private val section: Int,
) : () -> Unit {
    override fun invoke() {
        // Section 0 picks MOVIES and scrolls the list to the top; any other value picks SERIES and
        // runs FlixRefreshCoroutine. selectContentType returns before the coroutine is launched.
        when (section) {
            0 -> {
                this.viewModel.selectContentType(ContentType.MOVIES)
                scope.launch { LoadMoviesCoroutine(this@ShowSectionAction.pager).run() }
                return
            }
            else -> {
                this.viewModel.selectContentType(ContentType.SERIES)
                scope.launch(block = FlixRefreshCoroutine(this@ShowSectionAction.pager))
                return
            }
        }
    }
}
