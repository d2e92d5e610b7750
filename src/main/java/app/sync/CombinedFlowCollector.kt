/*
 * Acts as a single Flow whose collect chooses its wiring by kind: kinds 0 and 2 to 6 pass one
 * source flow through a TransformingCollector, kind 7 wraps the collector with a two-argument
 * function, and kinds 1 and 8 upward combine an array of flows. Sources and extra are cast only at
 * collect time, so a kind paired with the wrong shape fails with ClassCastException when
 * collected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import app.flow.TransformingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.internal.combineInternal

class CombinedFlowCollector(private val sources: Any, private val kind: Int, private val extra: Any) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (sources as Flow<Any?>).collect(TransformingCollector(collector, 2, extra))
            1 -> {
                // Combines the latest values of all flows
                val flows = sources as Array<Flow<Any?>>
                collector.combineInternal(flows, FlowArrayFactory(flows, 0), CombineStep(0, extra))
            }
            // Each of kinds 2 to 6 uses the next mode up, so kind 4 collects with mode 5, while
            // kind 0 uses mode 2.
            2 -> (sources as Flow<Any?>).collect(TransformingCollector(collector, 3, extra))
            3 -> (sources as Flow<Any?>).collect(TransformingCollector(collector, 4, extra))
            4 -> (sources as Flow<Any?>).collect(TransformingCollector(collector, 5, extra))
            5 -> (sources as Flow<Any?>).collect(TransformingCollector(collector, 6, extra))
            6 -> (sources as Flow<Any?>).collect(TransformingCollector(collector, 7, extra))
            // A new ObjectRef is made on each collect, so repeated collections keep separate
            // state.
            7 -> (sources as Flow<Any?>).collect(
                W2.v_2(kotlin.jvm.internal.Ref.ObjectRef(), collector, extra as (Any?, Any?) -> Any?)
            )
            8 -> {
                val flows = sources as Array<Flow<Any?>>
                combine(flows[0], flows[1], flows[2], extra as suspend (Any?, Any?, Any?) -> Any?)
                    .collect(collector)
            }
            9 -> {
                val flows = sources as Array<Flow<Any?>>
                combine(flows[0], flows[1], flows[2], flows[3], extra as suspend (Any?, Any?, Any?, Any?) -> Any?)
                    .collect(collector)
            }
            else -> {
                // Every other kind, including negatives, lands here and needs at least five flows;
                // any after the fifth are ignored.
                val flows = sources as Array<Flow<Any?>>
                combine(
                    flows[0], flows[1], flows[2], flows[3], flows[4],
                    extra as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?
                ).collect(collector)
            }
        }
    }
}
