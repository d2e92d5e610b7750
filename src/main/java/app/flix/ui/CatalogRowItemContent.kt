/*
 * Adapts a catalog row's data into lazy-item content whose kind picks which row composable to
 * call. Every branch forwards the same items, extras, title, retry callback, header and footer
 * builders, the caller's composer and a zero final argument; only the target function differs.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composer
import com.brivetor.streamla.domain.model.CatalogItem

class CatalogRowItemContent(
    val items: List<CatalogItem>,
    val extras: Map<String, String>,
    val title: String,
    val onRetry: (() -> Unit)?,
    val renderHeader: (LazyGridScope.() -> Unit)?,
    val renderFooter: (LazyGridScope.() -> Unit)?,
    val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        index: Int
    ) {
        // Kinds 0, 1 and 2 go to catalogRowContent; 3, 4 and every other value, negatives
        // included, go to catalogRowContentWithFooter.
        when (kind) {
            0 -> {
                app.flix.ui.catalogRowContent(items, extras, title, onRetry, renderHeader, renderFooter, composer, 0)
            }
            1 -> {
                app.flix.ui.catalogRowContent(items, extras, title, onRetry, renderHeader, renderFooter, composer, 0)
            }
            2 -> {
                app.flix.ui.catalogRowContent(items, extras, title, onRetry, renderHeader, renderFooter, composer, 0)
            }
            3 -> {
                app.flix.ui.catalogRowContentWithFooter(items, extras, title, onRetry, renderHeader, renderFooter, composer, 0)
            }
            4 -> {
                app.flix.ui.catalogRowContentWithFooter(items, extras, title, onRetry, renderHeader, renderFooter, composer, 0)
            }
            else -> {
                // Example: kind 9 lands here and renders the footer variant rather than failing.
                app.flix.ui.catalogRowContentWithFooter(items, extras, title, onRetry, renderHeader, renderFooter, composer, 0)
            }
        }
    }
}
