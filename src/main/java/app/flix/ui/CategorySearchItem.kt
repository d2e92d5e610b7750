/*
 * Shows category-row content chosen by type and passes the same query and change callback to
 * either branch.
 */
package app.flix.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.CategorySearchItem(type: Int, query: String, onQueryChange: (String) -> Unit) {
    when (type) {
        // Types 0 and 1 get the placeholder; every other value gets a full-width outlined search
        // field.
        0, 1 -> CategoryPlaceholder(query, onQueryChange)
        else -> OutlinedSearchField(
            query = query,
            onQueryChange = onQueryChange,
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            placeholder = "Find a category"
        )
    }
}
