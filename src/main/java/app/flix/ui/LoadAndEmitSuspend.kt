/*
 * Acts as a flow body that emits exactly one value, the suggestions the view model builds from
 * itemIds, and then completes.
 */
package app.flix.ui

import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class LoadAndEmitSuspend(
    private val viewModel: FlixViewModel,
    private val itemIds: List<Any?>
) : suspend (FlowCollector<Any?>) -> Unit {
    /** The suspend-lambda form callers build, with its (unused) completion. */
    constructor(viewModel: FlixViewModel, itemIds: List<Any?>, completion: Continuation<*>?) : this(viewModel, itemIds)

    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        // If buildSuggestions throws, nothing is emitted and the exception reaches the collector.
        flowCollector.emit(viewModel.buildSuggestions(itemIds))
        return Unit
    }
}
