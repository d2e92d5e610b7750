/*
 * Returns a ColumnScope content lambda that hosts a LazyColumn and passes all twelve inputs to
 * categoryItems, which fills the list. The function composes nothing itself. It captures its
 * arguments when called, and the lambda runs later wherever the caller composes it.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

// Content of the settings ScreenScaffold: a bottom-padded, evenly spaced list of the category sections.
fun settingsScreenScaffold(
    count: Int,
    title: String,
    subtitle: String,
    filter: String,
    emptyText: String,
    categories: List<String>,
    filteredCategories: List<String>,
    hiddenCategories: Set<String>,
    onShowAll: () -> Unit,
    onFilterChange: (String) -> Unit,
    onHideAll: (List<String>) -> Unit,
    onToggleCategory: (String, Boolean) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    LazyColumn(
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The arguments are positional, so their order must match categoryItems' parameters.
        // Swapping two strings such as title and subtitle would still compile.
        categoryItems(
            count,
            title,
            subtitle,
            filter,
            emptyText,
            categories,
            filteredCategories,
            hiddenCategories,
            onShowAll,
            onFilterChange,
            onHideAll,
            onToggleCategory,
        )
    }
}
