/*
 * Adds one row of items to a LazyListScope, with kind 0 treating items as titles and any other
 * kind treating them as series folders. It picks the matching key and content-type functions from
 * FlixRowKeys and renders each entry through a FlixItemContent built once per call.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

class FlixRowBuilder(
    private val items: List<Any>,
    private val query: String,
    private val onRetry: () -> Unit,
    private val onItemClick: @Composable (Any) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        buildRow(scope)
    }

    fun buildRow(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // onRetry becomes each card's click handler and onItemClick its body; index 0
                // makes the content cast items to FlixTitle.
                val content = FlixItemContent(items, query, onRetry, onItemClick, 0)
                scope.items(
                    count = this.items.size,
                    key = { index -> FlixRowKeys.titleKey(items[index]) },
                    contentType = { index -> FlixRowKeys.titleContentType(items[index]) },
                    itemContent = { index -> content(this, index) },
                )
            }
            else -> {
                val content = FlixItemContent(items, query, onRetry, onItemClick, 1)
                scope.items(
                    count = this.items.size,
                    key = { index -> FlixRowKeys.seriesKey(items[index]) },
                    contentType = { index -> FlixRowKeys.seriesContentType(items[index]) },
                    itemContent = { index -> content(this, index) },
                )
            }
        }
    }
}
