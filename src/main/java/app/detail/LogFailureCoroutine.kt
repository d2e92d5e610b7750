package app.detail

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Runs a detail-screen background task and logs failures other than cancellation. */
class LogFailureCoroutine(
    val block: suspend (CoroutineScope) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * @param scope the coroutine scope
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            block(scope)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Exception) {
            // Other failures are logged and swallowed, so one failed task does not end its scope.
            Log.w("StreamLA", "Detail background task failed", throwable)
        }
    }
}
