package app.ui.home

import androidx.compose.foundation.lazy.LazyListState

/** Scrolls [listState] back to the first item; failures are ignored. */
internal suspend fun scrollToTop(listState: LazyListState) {
    // Any exception from the scroll is swallowed, so callers never see a failed scroll.
    runCatching { listState.scrollToItem(0) }
}
