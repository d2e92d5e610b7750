/*
 * Throttles click lambdas. Every lambda from one wrapper shares lastClick, so the interval spans
 * all of them.
 */
package click

import android.os.SystemClock

/**
 * Drops a click that comes within [intervalMs] of the last one let through, so a double press
 * on a menu entry runs its action once.
 */
class ClickWrapper(private val intervalMs: Long = 500L) {
    private var lastClick: Long? = null

    /** [onClick], run only when no click passed within the interval. */
    fun wrap(onClick: () -> Unit): () -> Unit = {
        val now = SystemClock.uptimeMillis()
        val last = lastClick
        if (last == null || now - last >= intervalMs) {
            // Dropped clicks leave lastClick alone: with a 500 ms interval, clicks at 1000, 1300
            // and 1500 run the first and third.
            lastClick = now
            onClick()
        }
    }
}
