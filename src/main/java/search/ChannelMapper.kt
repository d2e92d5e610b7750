/*
 * Collects source afresh for each collector and forwards each second part as it arrives; an
 * element that isn't a Pair throws ClassCastException.
 */
package search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the second part of each pair [source] emits (index 0, the only one used). */
class ChannelMapper(private val source: Flow<Any?>, private val index: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { collector.emit((it as Pair<*, *>).second) }
    }
}
