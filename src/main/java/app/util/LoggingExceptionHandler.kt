/*
 * A coroutine context element that writes uncaught coroutine failures to the log under the
 * StreamLA tag instead of rethrowing them.
 */
package app.util

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** Logs a coroutine's uncaught failure, so one failed job does not crash the app. */
class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("StreamLA", "Background job failed", exception)
    }
}
