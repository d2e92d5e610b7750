/*
 * Scrolls the list back to its first item. Any exception from scrollToItem is caught and dropped,
 * so the caller never sees one.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class SyncCoroutine(
    private val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { listState.scrollToItem(0) }
    }
}
