/*
 * Collects values from an upstream flow, runs each through a suspending transform and emits the
 * result downstream, one value at a time in arrival order.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of a mapped flow: emits to [downstream] what [transform] (a suspend function of one
 * value) makes of each value. The mode names the flow that maps (CombinedFlowCollector's kinds).
 */
class TransformingCollector(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int,
    private val transform: Any,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Because transform is held as Any, a value of another function shape fails with
        // ClassCastException here, on the first emitted value, not when the collector is built.
        downstream.emit((transform as suspend (Any?) -> Any?)(value))
    }
}
