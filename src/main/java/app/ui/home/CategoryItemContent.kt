/*
 * Renders one category as a lazy-list row by serving as the composable item lambda: invoke reads
 * the shared selectedState, resolves a display name and hands CategoryRow callbacks built from the
 * nullable handlers. A handler that is absent, or that does not fit the row's position or the
 * group's folder flag, becomes a null callback. The rest are memoised with remember, keyed on
 * handler, group and category, so they keep their identity across recompositions.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.country.CategoryGroup
import com.brivetor.streamla.domain.model.Category

class CategoryItemContent(
    private val selectedKey: String,
    private val displayNames: Map<String, String>,
    private val category: Category,
    private val filterName: String,
    private val index: Int,
    private val position: Int,
    private val onMoveUp: ((CategoryGroup, Category) -> Unit)?,
    private val group: CategoryGroup,
    private val onMoveDown: ((CategoryGroup, Category) -> Unit)?,
    private val onFocusUp: ((CategoryGroup, Category) -> Unit)?,
    private val onFocusDown: ((CategoryGroup, Category) -> Unit)?,
    private val onPlayFirst: ((Category) -> Unit)?,
    private val onWrapAction: (() -> Unit) -> (() -> Unit),
    private val onPlayLast: ((Category) -> Unit)?,
    private val onLongPress: ((CategoryGroup, Category) -> Unit)?,
    private val onOpenFolder: ((CategoryGroup, Category) -> Unit)?,
    private val searchQuery: String,
    private val onSelectAll: ((String) -> Unit)?,
    private val onToggleFavorite: (Category) -> Unit,
    private val onDismiss: () -> Unit,
    private val rowKey: String,
    private val onRowClick: (String) -> Unit,
    private val subtitle: String?,
    private val selectedState: MutableState<String?>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // True only while the shared selection holds exactly selectedKey; a null selection never
        // matches because selectedKey is non-null.
        val isMarked = this.selectedState.value == this.selectedKey
        // Blank display names fall back to the category's own name
        val dName = this.displayNames[this.category.name]?.takeIf { it.isNotBlank() } ?: this.category.name

        CategoryRow(
            name = dName,
            count = this.category.channelCount,
            isFiltered = this.filterName == this.category.name,
            isEnabled = true,
            index = this.index + 1,
            moveUp = if (this.position > 0 && this.onMoveUp != null) {
                // Move-up is offered only after the first slot: with three children, position 0
                // gets null here while positions 1 and 2 get a callback.
                remember(this.onMoveUp, this.group, this.category) { { this.onMoveUp(this.group, this.category) } }
            } else null,
            moveDown = if (this.position < this.group.children.size - 1 && this.onMoveDown != null) {
                // Move-down is bounded by the last slot, children.size - 1, so with three children
                // position 2 gets null.
                remember(this.onMoveDown, this.group, this.category) { { this.onMoveDown(this.group, this.category) } }
            } else null,
            focusUp = if (this.position > 0 && this.onFocusUp != null) {
                remember(this.onFocusUp, this.group, this.category) { { this.onFocusUp(this.group, this.category) } }
            } else null,
            focusDown = if (this.position < this.group.children.size - 1 && this.onFocusDown != null) {
                remember(this.onFocusDown, this.group, this.category) { { this.onFocusDown(this.group, this.category) } }
            } else null,
            onPlayFirst = if (!this.group.isFolder && this.onPlayFirst != null) {
                // Play-first and long-press exist only outside folder groups and pass through
                // onWrapAction, which receives the memoised lambda and returns the callback
                // actually handed to the row.
                this.onWrapAction(
                    remember(this.onPlayFirst, this.category) { { this.onPlayFirst(this.category) } }
                )
            } else null,
            onPlayLast = if (this.onPlayLast != null) {
                // Play-last is the only play action not gated on isFolder, and it is not wrapped.
                remember(this.onPlayLast, this.category) { { this.onPlayLast(this.category) } }
            } else null,
            onLongPress = if (!this.group.isFolder && this.onLongPress != null) {
                this.onWrapAction(
                    remember(this.onLongPress, this.group, this.category) { { this.onLongPress(this.group, this.category) } }
                )
            } else null,
            onOpenFolder = if (this.group.isFolder && this.onOpenFolder != null) {
                this.onWrapAction(
                    remember(this.onOpenFolder, this.group, this.category) { { this.onOpenFolder(this.group, this.category) } }
                )
            } else null,
            isSelected = this.searchQuery == ("c:" + this.group.key + ":" + this.category.name),
            onSelectAll = if (this.group.children.size > 1 && this.onSelectAll != null) {
                // The token is c:<group key>:<category name>, so group g1 and category News give
                // c:g1:News; it is offered only when the group has more than one child, and
                // isSelected compares searchQuery with the same token.
                remember(this.onSelectAll, this.group, this.category) {
                    { this.onSelectAll("c:" + this.group.key + ":" + this.category.name) }
                }
            } else null,
            onClick = remember(this.onToggleFavorite, this.category) { { this.onToggleFavorite(this.category) } },
            onDismiss = this.onDismiss,
            moveToPublicFolder = remember(this.rowKey, this.onRowClick, this.group) {
                {
                    // The group key goes to onRowClick first, then rowKey replaces the shared
                    // selection, which changes isMarked on rows reading the same state.
                    this.onRowClick(this.group.key)
                    this.selectedState.value = this.rowKey
                }
            },
            isUnmodified = isMarked,
            clearMarkedItem = remember { { this.selectedState.value = null } },
            markItem = remember(this.subtitle) { { this.selectedState.value = this.subtitle } }
        )
    }
}
