/*
 * Provides the list entries for Favourites and for a section heading with its visible-category
 * count.
 */
package app.ui.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors as ThemeColors

@Composable
fun LazyItemScope.FavouritesItem(
    count: Int,
    selectedCategory: String?,
    onClick: () -> Unit,
) {
    // Selection depends on an exact match with the "__favourites__" key, so any other selected
    // category leaves this row unselected.
    CategoryRow(
        title = "Favourites",
        count = count,
        selected = selectedCategory == "__favourites__",
        onClick = onClick,
    )
}

@Composable
fun LazyItemScope.SectionHeaderItem(
    title: String,
    categories: List<*>,
    visibleCount: Int,
) {
    Text(title, style = MaterialTheme.typography.bodyMedium, color = ThemeColors.textSecondary)
    Spacer(Modifier.height(4.dp))
    // The total is the size of the passed list, so visibleCount 5 with twelve categories reads "5
    // of 12 categories showing".
    Text("$visibleCount of ${categories.size} categories showing", style = MaterialTheme.typography.bodySmall, color = ThemeColors.textMuted)
}
