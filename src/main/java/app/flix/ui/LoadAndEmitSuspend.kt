package app.flix.ui

import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one value, the suggestions built for itemIds, then ends.
 */
class LoadAndEmitSuspend(
    private val viewModel: FlixViewModel,
    private val itemIds: List<Any?>
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        flowCollector.emit(viewModel.buildSuggestions(itemIds))
        return Unit
    }
}
