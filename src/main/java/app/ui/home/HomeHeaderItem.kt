/*
 * Builds the Home row of the category list, passing CategoryRow no count and a DismissMenuAction
 * wrapping onFocused as the focus handler.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.flix.ui.DismissMenuAction

// "Home" entry of the category list; selected while no category is chosen.
@Composable
fun LazyItemScope.HomeHeaderItem(
    itemCount: Int,
    selectedCategory: String?,
    onClick: () -> Unit,
    onFocused: () -> Unit,
    filterState: MutableState<String>,
) {
    // Any positive itemCount highlights the row, whatever the filter value is.
    val isHighlighted = filterState.value == "home" || itemCount > 0
    val isSelected = selectedCategory == null
    val dismissAction = remember(onFocused) { DismissMenuAction(2, onFocused, filterState as MutableState<Boolean?>) }
    CategoryRow(
        title = "Home",
        count = null,
        selected = isSelected,
        onClick = onClick,
        highlighted = isHighlighted,
        onFocused = dismissAction,
    )
}
