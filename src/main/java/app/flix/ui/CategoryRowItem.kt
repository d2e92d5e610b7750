/*
 * Renders one fixed category entry in a lazy list. The constructor's kind picks both the visible
 * label and a reserved row id such as "__home__". The row counts as selected only when the current
 * rowId equals that reserved id and no search query is active. A click hands the reserved id to
 * onSelect.
 */
package app.flix.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyItemScope

internal class CategoryRowItem(
    private val kind: Int,
    private val rowId: String,
    private val query: String?,
    private val onSelect: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.renderRow() {
        val label = when (kind) {
            0 -> "Home"
            1 -> "My List"
            2 -> "Watched"
            3 -> "Recently Added"
            else -> "All"
        }
        val categoryRowId = when (kind) {
            0 -> "__home__"
            1 -> "__favourites__"
            2 -> "__watched__"
            3 -> "__recently_added__"
            else -> "__all__"
        }
        // Any non-null query deselects every category row, even when rowId matches.
        val selected = rowId == categoryRowId && query == null
        // Keyed on onSelect only; categoryRowId comes from kind, which never changes for this
        // instance.
        val action = remember(onSelect) { { onSelect(categoryRowId) } }
        GroupRow(
            name = label,
            selected = selected,
            onClick = action
        )
    }
}
