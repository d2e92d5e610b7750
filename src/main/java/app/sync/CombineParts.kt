/*
 * Function objects for combining an array of flows. One makes the latest-value array, with one
 * slot per flow and every slot starting null. The other passes that array to a suspend transform
 * and emits the result downstream.
 */
package app.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The array a combine of [flows] keeps their latest values in (kind 0: one slot per flow). */
class FlowArrayFactory(private val flows: Array<Flow<Any?>>, private val kind: Int) : () -> Array<Any?>? {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}

/**
 * One step of a combine of many flows (kind 0): emits what [transform], a suspend function of the
 * latest values, makes of them.
 */
class CombineStep(private val kind: Int, private val transform: Any) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        collector.emit((transform as suspend (Array<Any?>) -> Any?)(values))
    }
}
