/*
 * Animates the list to its last item, or to index 0 when the list is empty; failures are
 * swallowed.
 */
package app.ui.effects

import androidx.compose.foundation.lazy.LazyListState

suspend fun RetryCloseCoroutine(listState: LazyListState) {
    kotlin.runCatching {
        val lastIndex = listState.layoutInfo.totalItemsCount - 1
        listState.animateScrollToItem(if (lastIndex < 0) 0 else lastIndex)
    }
}
