/*
 * Builds the rows of the home panel's category list: five fixed filter rows, spacers, the header
 * and rows of the hidden categories, and the reorderable categories drawn by SectionItemsContent.
 * The rows share their state through MutableState objects the caller owns. Expanding the hidden
 * group toggles one Boolean. focusKey names the single row that takes focus or has its menu open,
 * and clicks set it or clear it to null. SectionItemsContent is built once and called per index
 * with an explicit composer, so its composable lambda is cast to the form that takes one.
 */
package app.flix.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A category of the panel by its name (the years to filter by, the hidden categories). */
typealias ItemSummary = String

/** The panel's fixed rows ([CategoryRowItem]); none shows as selected while a year ([title]) is chosen. */
@Composable
internal fun LazyItemScope.homeItem(category: String, title: String?, onSelect: (String) -> Unit) =
    with(CategoryRowItem(0, category, title, onSelect)) { renderRow() }

/**
 * The five filter wrappers differ only in the first CategoryRowItem argument: 0 for homeItem, 1
 * here, 2 for watchedItem, 3 for recentItem and 4 for allItem.
 */
@Composable
internal fun LazyItemScope.myListItem(category: String, title: String?, onSelect: (String) -> Unit) =
    with(CategoryRowItem(1, category, title, onSelect)) { renderRow() }

@Composable
internal fun LazyItemScope.watchedItem(category: String, title: String?, onSelect: (String) -> Unit) =
    with(CategoryRowItem(2, category, title, onSelect)) { renderRow() }

@Composable
internal fun LazyItemScope.recentItem(category: String, title: String?, onSelect: (String) -> Unit) =
    with(CategoryRowItem(3, category, title, onSelect)) { renderRow() }

@Composable
internal fun LazyItemScope.allItem(category: String, title: String?, onSelect: (String) -> Unit) =
    with(CategoryRowItem(4, category, title, onSelect)) { renderRow() }

/** The gap between the filters and the categories. */
@Composable
internal fun spacerItem() = Spacer(Modifier.height(8.dp))

/** The gap above the hidden categories. */
@Composable
internal fun hiddenSpacer() = Spacer(Modifier.height(8.dp))

/** The hidden categories' header: their count; a click shows or hides them ([expanded]). */
@Composable
internal fun HiddenGroupsHeader(hidden: List<ItemSummary>, expanded: MutableState<Boolean>) =
    HiddenGroupsHeader(hidden.size, expanded.value) { expanded.value = !expanded.value }

/** A hidden category under its shown name; a click unhides it. Focus comes back to it while [focusKey] names it. */
@Composable
internal fun HiddenItemRow(item: ItemSummary, renames: Map<String, String>, onUnhide: (ItemSummary) -> Unit, focusKey: MutableState<String?>) =
    CategoryRow(renames[item] ?: item, { onUnhide(item) }, focusKey.value == item) { focusKey.value = null }

/**
 * One category of the panel ([GroupRow]) under its shown name ([labels]): a click selects it unless
 * it is [selected] already; its menu moves it one place or to either end (none past an end), renames
 * or hides it. The row named by [focusKey] takes the focus (the menu's "Reorder" names it), the one
 * named by [movingKey] shows as being reordered. Drawn over the composer of the list item
 * ([invoke]), as [HomeListBuilder] calls it.
 */
class SectionItemsContent(
    val keys: List<String>,
    val labels: Map<String, String>,
    val selected: String,
    val onMoveUp: (String) -> Unit,
    val items: List<String>,
    val onMoveDown: (String) -> Unit,
    val onMoveToTop: (String) -> Unit,
    val onMoveToBottom: (String) -> Unit,
    val movingKey: String,
    val onStartMove: ((String) -> Unit)?,
    val onSelect: (String) -> Unit,
    val onRename: (String) -> Unit,
    val onHide: (String) -> Unit,
    val onMoveDone: () -> Unit,
    val focusKey: MutableState<String?>,
) {
    /**
     * Created once per instance, so every invoke hands the composer the same lambda object instead
     * of a new one per call.
     */
    private val row: @Composable (Int) -> Unit = { index -> Row(index) }

    /** Draws the row at [index] with [composer], as the compiler calls a composable lambda. */
    fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        compiled<(Int, Composer, Int) -> Unit>(row)(index, composer, changed)

    /** A compiled composable lambda takes the composer; a plain cast won't do (Kotlin checks its arity, 2 when compiled). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> compiled(lambda: Any): T = lambda as T

    /**
     * Draws one category. Entries that must not appear get a null callback, and the rest capture
     * this row's key.
     */
    @Composable
    private fun Row(index: Int) {
        // The index must lie inside keys, or the lookup throws.
        val key = keys[index]
        // With three items, index 0 gets no move-up or move-to-top entry and index 2 gets no
        // move-down or move-to-bottom entry. A single item gets none of the four.
        val first = index == 0
        val last = index == items.size - 1
        // onUnhide receives the reorder start only when there are at least two items and
        // onStartMove is given. menuExpanded holds while focusKey names this key, and the toggle
        // writes items[index] into focusKey.
        GroupRow(
            name = labels[key] ?: key,
            selected = selected == key,
            onClick = { if (selected != key) onSelect(key) },
            onMoveUp = if (!first) { { onMoveUp(key) } } else null,
            onMoveDown = if (!last) { { onMoveDown(key) } } else null,
            onMoveToTop = if (!first) { { onMoveToTop(key) } } else null,
            onMoveToBottom = if (!last) { { onMoveToBottom(key) } } else null,
            onRename = { onRename(key) },
            onHide = { onHide(key) },
            hidden = movingKey == key,
            onUnhide = if (items.size > 1 && onStartMove != null) { { onStartMove(key) } } else null,
            onMenu = onMoveDone,
            menuExpanded = focusKey.value == key,
            onMenuDismiss = { focusKey.value = null },
            onMenuToggle = { focusKey.value = items[index] },
        )
    }
}
