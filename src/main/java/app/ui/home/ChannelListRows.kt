/*
 * Builds the rows of the home folder list and keeps focus on the right row as rows come and go.
 * Every focus-aware row is wrapped in KeyedFocus, which requests focus when the shared focusKey
 * state equals the row's key. A row about to vanish first writes its neighbour's key there, using
 * neighbourOf. Most rows end in CategoryRow with differing arguments, and the folder header and
 * category rows indent by depth to show nesting.
 */
package app.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.country.CategoryGroup
import com.brivetor.streamla.domain.model.Category

/*
 * The rows of the home's folder list (ChannelListContent). Each row has a string key; while
 * focusKey holds it, the row takes the focus (a removed row hands it on this way).
 * A selected category is keyed "c:<group key>:<category name>", Favourites "favourites", Home "home".
 */

/** Takes the focus for [content] whenever [focusKey] names [itemKey]. */
@Composable
private fun KeyedFocus(itemKey: String, focusKey: MutableState<String?>, content: @Composable () -> Unit) {
    // Remembered so one requester stays bound to the Box across recompositions.
    val requester = remember { FocusRequester() }
    Box(Modifier.focusRequester(requester)) { content() }
    // Keyed on the value, so the effect runs when the row enters composition and again each time
    // focusKey changes. A row that arrives with its key already set takes focus at that point.
    LaunchedEffect(focusKey.value) {
        // runCatching catches whatever requestFocus throws, for example when the requester is not
        // yet attached, and leaves focus where it was.
        if (focusKey.value == itemKey) runCatching { requester.requestFocus() }
    }
}

/** The key after [itemKey] in [keys], else the one before it: where the focus goes once the row is gone. */
private fun neighbourOf(keys: List<String>, itemKey: String): String? {
    // A missing key gives index -1, so the first key comes back. For [a, b, c], b gives c and c
    // gives b; a list holding only the key gives null.
    val index = keys.indexOf(itemKey)
    return keys.getOrNull(index + 1) ?: keys.getOrNull(index - 1)
}

/** The "Home" entry: all channels, [count] of them; a long press runs [onLongPress]. */
@Composable
fun HomeRow(count: Int, selectedKey: String, onClick: () -> Unit, onLongPress: () -> Unit, focusKey: MutableState<String?>) {
    // The row's focus key is "home", and it shows as selected when selectedKey is "home" too.
    KeyedFocus("home", focusKey) { CategoryRow("Home", count, selectedKey == "home", onClick, onLongClick = onLongPress) }
}

/** The Favourites entry with the number of favourite channels. */
@Composable
fun FavouritesEntry(count: Int, selectedKey: String, onClick: () -> Unit) {
    // This entry has no KeyedFocus wrapper, so setting focusKey does not move focus to it.
    CategoryRow("Favourites", count, selectedKey == "favourites", onClick)
}

/**
 * A folder's header, indented by [depth]. An [expandable] folder opens or closes on a click
 * ([onToggle]) and shows an arrow; one that holds a single category selects it ([onSelect]) and
 * shows its count. A long press opens the folder's menu ([onEdit]).
 */
@Composable
fun CollapsedSectionHeader(
    itemKey: String,
    group: CategoryGroup,
    expandedIds: Set<String>,
    index: Int,
    nested: Boolean,
    onToggle: (String) -> Unit,
    onSelect: (CategoryGroup) -> Unit,
    siblingCount: Int,
    onChange: (CategoryGroup) -> Unit,
    onOpen: (CategoryGroup) -> Unit,
    onEdit: (CategoryGroup) -> Unit,
    onRemove: (CategoryGroup) -> Unit,
    onMoveUp: (CategoryGroup) -> Unit,
    onMoveDown: (CategoryGroup) -> Unit,
    onRemoved: () -> Unit,
    onSort: (CategoryGroup) -> Unit,
    onFilter: (CategoryGroup) -> Unit,
    onMove: (String, Int) -> Unit,
    onScrollOptions: (String) -> Unit,
    parent: CategoryGroup?,
    onNav: (String) -> Unit,
    mediaSourceId: String,
    onFocused: (String) -> Unit,
    displayName: String,
    depth: Int,
    expandable: Boolean,
    onSubItems: (CategoryGroup) -> Unit,
    onDismiss: () -> Unit,
    neighbourKey: String?,
    focusKey: MutableState<String?>,
    selectedKey: String,
) {
    // An expandable folder's name gets one prefix when its id is in expandedIds and another when
    // it is not; a single-category folder shows the bare name.
    val title = if (!expandable) displayName else (if (group.id in expandedIds) "\u25BE " else "\u25B8 ") + displayName
    // Only a non-expandable folder can be selected, and only when one of its categories matches: a
    // group with key g1 holding News is selected by "c:g1:News".
    val selected = !expandable && group.categories.any { selectedKey == "c:" + group.key + ":" + it.name }
    KeyedFocus(itemKey, focusKey) {
        // Indent is 16dp per depth level: depth 2 gives 32dp.
        Box(Modifier.padding(start = (depth * 16).dp)) {
            // Expandable headers pass no count. A click toggles the folder by group id or selects
            // the whole group. A focus gain reports the row key, not the group id.
            CategoryRow(
                title,
                if (expandable) null else group.channelCount,
                selected,
                onClick = { if (expandable) onToggle(group.id) else onSelect(group) },
                onFocused = { onFocused(itemKey) },
                onLongClick = { onEdit(group) },
            )
        }
    }
}

/**
 * A category of an open folder, one level below it: drawn by the first commit's
 * [CategoryItemContent]. A click runs [onClick], a long press [onHold].
 */
@Composable
fun LazyItemScope.CategoryRowItem(
    itemKey: String,
    displayNames: Map<String, String>,
    category: Category,
    selectedKey: String,
    depth: Int,
    index: Int,
    onClick: (Category, CategoryGroup) -> Unit,
    group: CategoryGroup,
    onAction: (Category, CategoryGroup) -> Unit,
    onHold: (Category, CategoryGroup) -> Unit,
    onPlayFirst: (Category, CategoryGroup) -> Unit,
    onPlayLast: (Category) -> Unit,
    onRemoved: () -> Unit,
    onLongPress: (Category) -> Unit,
    onMove: (String, Int) -> Unit,
    onRowMove: (Category, Int) -> Unit,
    mediaSourceId: String,
    onFocused: (String) -> Unit,
    onRowRemove: (Category) -> Unit,
    onDismiss: () -> Unit,
    folderKey: String,
    onNav: (String) -> Unit,
    neighbourKey: String?,
    focusKey: MutableState<String?>,
) {
    // Swaps onHold's (category, group) order to (group, category); the same adapter fills two
    // slots.
    val hold = { g: CategoryGroup, c: Category -> onHold(c, g) }
    // Most slots get null, empty text or itemKey. The click slot gets a category and forwards it
    // together with this row's group.
    val content = CategoryItemContent(
        itemKey, displayNames, category, "", index, index, null, group, null, null, null, null, { it }, null,
        hold, hold, selectedKey, null, { onClick(it, group) }, onDismiss, itemKey, onNav, itemKey, focusKey,
    )
    KeyedFocus(itemKey, focusKey) {
        // One level deeper than its folder: a header at depth 1 sits at 16dp, and its categories
        // at 32dp.
        Box(Modifier.padding(start = ((depth + 1) * 16).dp)) { content(this@CategoryRowItem) }
    }
}

/**
 * One category row as [CategoryItemContent] gives it: [name] and [count]; [isSelected] marks the
 * open category, [isFiltered] or [isUnmodified] (the row holds the list's focus mark) highlight it.
 * A click runs [moveToPublicFolder] (the row's own click) and [onClick]; a long press runs
 * [onLongPress] or, in a user folder, [onOpenFolder]; gaining focus runs [markItem].
 */
@Composable
fun CategoryRow(
    name: String,
    count: Int,
    isFiltered: Boolean,
    isEnabled: Boolean,
    index: Int,
    moveUp: (() -> Unit)?,
    moveDown: (() -> Unit)?,
    focusUp: (() -> Unit)?,
    focusDown: (() -> Unit)?,
    onPlayFirst: (() -> Unit)?,
    onPlayLast: (() -> Unit)?,
    onLongPress: (() -> Unit)?,
    onOpenFolder: (() -> Unit)?,
    isSelected: Boolean,
    onSelectAll: (() -> Unit)?,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    moveToPublicFolder: () -> Unit,
    isUnmodified: Boolean,
    clearMarkedItem: () -> Unit,
    markItem: () -> Unit,
) {
    // A click on a disabled row does nothing; on an enabled row, moveToPublicFolder runs before
    // onClick. The selected mark comes from isSelected, not isFiltered. onLongPress wins over
    // onOpenFolder.
    CategoryRow(
        name,
        count,
        isSelected,
        onClick = { if (isEnabled) { moveToPublicFolder(); onClick() } },
        highlighted = isFiltered || isUnmodified,
        onFocused = markItem,
        onLongClick = onLongPress ?: onOpenFolder,
    )
}

/** The control at the end of the folders that starts a new folder. */
@Composable
fun CreateFolderButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text("New folder") }
}

/** "Hidden (n)" over the hidden folders and sections; a click shows or hides their rows. */
@Composable
fun HiddenGroupsHeader(hiddenEntries: List<CategoryGroup>, hiddenIds: Set<String>, expanded: MutableState<Boolean>) {
    // The count adds both lists: 2 hidden folders and 3 hidden ids show Hidden (5). The row has no
    // count badge and is never selected, and a click flips expanded.
    CategoryRow("Hidden (" + (hiddenEntries.size + hiddenIds.size) + ")", null, false, { expanded.value = !expanded.value })
}

/** A hidden folder by [name]; UNHIDE brings it back ([onUnhide]) and hands the focus to a neighbour in [keys]. */
@Composable
fun HiddenGroupRow(name: String, group: CategoryGroup, keys: List<String>, itemKey: String, onUnhide: (String) -> Unit, focusKey: MutableState<String?>) {
    // Unhides by group id; the focus hand-off happens in HiddenRow.
    HiddenRow(name, keys, itemKey, focusKey) { onUnhide(group.id) }
}

/** A hidden section [id], shown by its name in [displayNames]; UNHIDE brings it back ([onUnhide]). */
@Composable
fun HiddenSectionRow(displayNames: Map<String, String>, id: String, keys: List<String>, itemKey: String, onUnhide: (String) -> Unit, focusKey: MutableState<String?>) {
    // Falls back to the raw id when displayNames has no entry for it or a blank one.
    HiddenRow(displayNames[id]?.takeIf { it.isNotBlank() } ?: id, keys, itemKey, focusKey) { onUnhide(id) }
}

/**
 * Shared body of the hidden rows: the name takes the free width and the button sits at the end.
 */
@Composable
private fun HiddenRow(name: String, keys: List<String>, itemKey: String, focusKey: MutableState<String?>, onUnhide: () -> Unit) {
    KeyedFocus(itemKey, focusKey) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(name, Modifier.weight(1f))
            // focusKey moves to the neighbour before onUnhide removes this row, so the neighbour's
            // KeyedFocus claims focus once the key changes. With no neighbour the key becomes null
            // and no row takes focus.
            TextButton(onClick = { focusKey.value = neighbourOf(keys, itemKey); onUnhide() }) { MenuActionContent.unhideAction() }
        }
    }
}
