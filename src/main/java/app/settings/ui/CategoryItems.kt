/*
 * Holds no state: the filter text, both lists, the hidden set and the count all come from the
 * caller, and every change goes back through a callback for the caller to apply and recompose.
 * Filtering is also the caller's job, so filteredCategories must already match filter.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphics.AppButton
import components.AppTextField
import theme.AppColors

/**
 * The category chooser: a header with the hidden count, a filter field, show-all and hide-all
 * buttons, then one switch row per filtered category (on = shown), or [emptyText] when the filter
 * matches none. Hide all hides only the filtered categories.
 */
fun LazyListScope.categoryItems(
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
) {
    // The control items use fixed keys and the rows a "category:" prefix, so a category named
    // category_header can't collide with them.
    item(key = "category_header") {
        Text(title, color = AppColors.TextPrimary, style = MaterialTheme.typography.titleMedium)
        Text(subtitle, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
        // The total is all categories, not the filtered ones: 3 hidden of 20 reads "3 of 20
        // hidden", whatever the filter.
        Text("$count of ${categories.size} hidden", color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
    }
    item(key = "category_filter") {
        AppTextField(filter, onFilterChange, Modifier.fillMaxWidth(), label = "Filter")
    }
    item(key = "category_actions") {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            AppButton(text = "Show all", onClick = onShowAll)
            // With filter "news" matching two of ten categories, only those two are passed; Show
            // all takes no list and so isn't limited by the filter.
            AppButton(text = "Hide all", onClick = { onHideAll(filteredCategories) })
        }
    }
    if (filteredCategories.isEmpty()) {
        item(key = "category_empty") {
            Text(emptyText, color = AppColors.TextSecondary)
        }
    } else {
        // Names must be unique, since duplicate keys make the list throw.
        items(filteredCategories, key = { "category:$it" }) { name ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(name, color = AppColors.TextPrimary, modifier = Modifier.weight(1f))
                Switch(
                    checked = name !in hiddenCategories,
                    onCheckedChange = { shown -> onToggleCategory(name, shown) },
                )
            }
        }
    }
}
