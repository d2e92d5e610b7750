/*
 * Wraps ContentSection and CompactContentSection as extensions on LazyItemScope so a section can
 * be called inside a lazy list item; each passes its four arguments through unchanged.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import components.CompactContentSection
import components.ContentSection

@Composable
fun <T> LazyItemScope.ContentSectionItem(
    items: List<T>,
    title: String,
    onClick: () -> Unit,
    itemContent: @Composable (T) -> Unit
) {
    ContentSection(items, title, onClick, itemContent)
}

@Composable
fun <T> LazyItemScope.CompactContentSectionItem(
    items: List<T>,
    title: String,
    onClick: () -> Unit,
    itemContent: @Composable (T) -> Unit
) {
    CompactContentSection(items, title, onClick, itemContent)
}
