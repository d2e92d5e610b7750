package app.flix.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls the list back to its first item when it gains focus while scrolled away from the top.
 */
internal fun scrollToTopOnFocus(listState: LazyListState, scope: CoroutineScope): (Boolean) -> Unit = { focused ->
    if (focused && (listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0)) {
        // Scrolling suspends, so it runs in the given scope; the focus callback itself returns at
        // once.
        scope.launch {
            // A failed or cancelled scroll is swallowed here, so the list stays where it was.
            runCatching { listState.scrollToItem(0) }
        }
    }
}
