/*
 * Turns a picked filter value into a view-model selection, then launches a coroutine on the given
 * scope that scrolls the list back to its first item. Kind 0 sets the year, kind 1 the section,
 * and other kinds the folder id.
 */
package app.flix.ui

import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
private class FlixSelectionHandler(
    private val kind: Int,
    private val viewModel: FlixViewModel,
    private val scope: CoroutineScope,
    private val listState: androidx.compose.foundation.lazy.LazyListState,
) : Function1<Any?, Unit> {

    fun handleSelection(value: String) {
        when (kind) {
            1 -> { viewModel.selectSection(value); scope.launch { LoadRetryContinuation(listState).run(this) } }
            else -> { viewModel.selectFolderId(value); scope.launch { LoadRetryContinuation(listState).run(this) } }
        }
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { viewModel.selectYear(value as Int?); scope.launch { LoadRetryContinuation(listState).run(this) } }
            // handleSelection switches on kind again, so kind 1 reaches selectSection.
            1 -> handleSelection(value as String)
            else -> handleSelection(value as String)
        }
    }
}
