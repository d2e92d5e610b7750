/*
 * Runs a suspend block and lets cancellation propagate so the coroutine still stops; any other
 * exception is logged as a warning and not rethrown.
 */
package app.flix.ui

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

private suspend fun CoroutineScope.safeBackgroundTask(block: suspend CoroutineScope.() -> Unit) {
    try {
        block()
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (error: Exception) {
        Log.w("StreamLA", "Flix background task failed", error)
    }
}
