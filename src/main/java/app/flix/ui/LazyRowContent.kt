/*
 * Fills a LazyListScope with one item per entry of rowState.items, keyed by that entry's id and
 * drawn through rowItemContent with the row's title, retry callback and item content.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer

class LazyRowContent(
    val rowState: FrontRow,
    val title: String,
    val onRetry: (() -> Unit)?,
    val itemContent: Function3<LazyItemScope, Composer, Int, Unit>,
    val kind: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // kind only picks rowItemContent's last argument: 2 for kind 0, 3 for any other value.
        when (kind) {
            0 -> {
                // Compose requires these id keys to be unique within the list; an empty row adds
                // nothing.
                scope.items(
                    count = rowState.items.size,
                    key = { index -> rowState.items[index].id },
                ) { index ->
                    rowItemContent(rowState.items, index, title, onRetry, itemContent, 2)
                }
            }
            else -> {
                scope.items(
                    count = rowState.items.size,
                    key = { index -> rowState.items[index].id },
                ) { index ->
                    rowItemContent(rowState.items, index, title, onRetry, itemContent, 3)
                }
            }
        }
    }
}
