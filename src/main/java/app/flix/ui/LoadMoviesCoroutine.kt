/*
 * Suspends to scroll the given list to its first item, ignoring any thrown exception.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyListState

class LoadMoviesCoroutine(
    private val pager: LazyListState,
) {
    suspend fun run() {
        // Scroll failures are ignored
        runCatching { pager.scrollToItem(0) }
    }
}
