package app.player2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the current time (epoch millis) right away on collection,
 * then again at each following minute boundary.
 */
private suspend fun FlowCollector<Long>.tickEveryMinute() {
    while (true) {
        val now = System.currentTimeMillis()
        emit(now)
        // The wait runs only to the next boundary: at 12.5 s past a minute it is 47 500 ms, and it
        // is never zero.
        val nextMinute = 60_000L - (now % 60_000L)
        delay(nextMinute)
    }
}
