/*
 * Scrolls the list to its first item, swallowing any exception thrown.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.scrollToTop(listState: LazyListState) {
    runCatching { listState.scrollToItem(0) }
}
