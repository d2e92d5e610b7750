/*
 * A collector that turns each upstream value into one running-fold value and emits it downstream
 * at once.
 */
package W2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of a running reduce: emits the first value, then what [operation] makes of the
 * last emitted value and each new one; [accumulator] holds the last emitted value.
 */
class v_2(
    private val accumulator: Ref.ObjectRef<Any?>,
    private val downstream: FlowCollector<Any?>,
    private val operation: (Any?, Any?) -> Any?,
) : FlowCollector<Any?> {
    private var started = false

    override suspend fun emit(value: Any?) {
        // For 1, 2, 3 with addition this emits 1, 3 and 6; the first value passes through
        // unchanged.
        accumulator.element = if (started) operation(accumulator.element, value) else value
        started = true
        downstream.emit(accumulator.element)
    }
}
