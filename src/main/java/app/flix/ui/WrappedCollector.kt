/*
 * A cold Flow whose collect depends on mode. Mode 0 combines an array of flows into lists of their
 * latest values, 1 emits target once, 2 runs target as a flow builder block, and any other mode
 * runs target with the collector inside a coroutineScope.
 */
package app.flix.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

// The mode selects which kind of flow this instance stands for.
class WrappedCollector(
    val mode: Int,
    val target: Any,
) : Flow<Any?> {
    /**
     * This builder-block shortcut fixes mode at 2.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(2, block)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                // combine emits only after every source has emitted once, then again on each later
                // change.
                combine(*(target as Array<Flow<Any?>>)) { values ->
                    values.toList()
                }.collect(collector)
            }
            1 -> collector.emit(target)
            2 -> {
                flow(target as suspend FlowCollector<Any?>.() -> Unit).collect(
                    collector
                )
            }
            else -> coroutineScope {
                (target as suspend CoroutineScope.(FlowCollector<Any?>) -> Unit)(
                    this,
                    collector
                )
            }
        }
    }
}
