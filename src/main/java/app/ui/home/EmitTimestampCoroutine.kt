package app.ui.home

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** Emits the current time in milliseconds every 30 seconds. */
internal suspend fun emitTimestamps(flow: FlowCollector<Long>) {
    // This never returns on its own; it stops only when the collecting coroutine is cancelled, for
    // example at delay.
    while (true) {
        val now = System.currentTimeMillis()
        flow.emit(now)
        // The first value comes immediately and each later one about 30 s after the previous emit
        // returns.
        delay(30_000)
    }
}
