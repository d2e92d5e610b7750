package app.flix.ui

import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
internal class LoadRetryContinuation(
    private val listState: androidx.compose.foundation.lazy.LazyListState
) {
    // Scrolls back to the first item; a failure is caught and dropped.
    suspend fun run(scope: CoroutineScope) {
        // Index 0 is the top of the list; any exception from the scroll is swallowed so a failed
        // scroll never cancels the launching coroutine.
        runCatching { listState.scrollToItem(0) }
    }
}
