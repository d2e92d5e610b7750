/*
 * Scrolls the list to its first item, discarding any exception the scroll throws.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyListState

suspend fun refreshPlaylist(source: LazyListState) {
    runCatching { source.scrollToItem(0) }
}
