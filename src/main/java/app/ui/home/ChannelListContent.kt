/*
 * Builds the home screen's scrolling list in a fixed order: Home row, Favourites entry, the folder
 * tree, the create-folder control, then the hidden-items footer. Folders are emitted by a local
 * recursive function that walks each expanded folder's categories and then its children, one level
 * deeper each time. Every item gets a prefixed key ("home", "favourites", "f-", "c-", "hf-",
 * "hs-"), so each key names exactly one row. The shared focusKey state is written from removal
 * callbacks with the key of the row that should take focus next. expandedIds and hiddenExpanded
 * decide which nested rows exist at all.
 */
package app.ui.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.country.CategoryGroup
import com.brivetor.streamla.domain.model.Category

/**
 * Home screen channel list: the Home and Favourites entries, the folder tree
 * with the categories and subfolders of every expanded folder, the
 * create-folder control and the footer for hidden folders and sections.
 */
@Composable
internal fun ChannelListContent(
    hideHome: Boolean,
    favouriteCount: Int,
    sections: List<CategoryGroup>,
    onCreateFolder: (() -> Unit)?,
    showHidden: Boolean,
    hiddenEntries: List<CategoryGroup>,
    hiddenIds: Set<String>,
    homeCount: Int,
    selectedKey: String,
    onHomeClick: () -> Unit,
    onHomeLongPress: () -> Unit,
    focusKey: MutableState<String?>,
    onFavouritesClick: () -> Unit,
    displayNames: Map<String, String>,
    expandedIds: Set<String>,
    onToggle: (String) -> Unit,
    onSelect: (CategoryGroup) -> Unit,
    onChange: (CategoryGroup) -> Unit,
    onOpen: (CategoryGroup) -> Unit,
    onEdit: (CategoryGroup) -> Unit,
    onRemove: (CategoryGroup) -> Unit,
    onMoveUp: (CategoryGroup) -> Unit,
    onMoveDown: (CategoryGroup) -> Unit,
    onSort: (CategoryGroup) -> Unit,
    onFilter: (CategoryGroup) -> Unit,
    onMove: (String, Int) -> Unit,
    onScrollOptions: (String) -> Unit,
    onNav: (String) -> Unit,
    mediaSourceId: String,
    onFocused: (String) -> Unit,
    onSubItems: (CategoryGroup) -> Unit,
    onDismiss: () -> Unit,
    // Options forwarded to every category row.
    onRowClick: (Category, CategoryGroup) -> Unit,
    onRowAction: (Category, CategoryGroup) -> Unit,
    onRowHold: (Category, CategoryGroup) -> Unit,
    onPlayFirst: (Category, CategoryGroup) -> Unit,
    onPlayLast: (Category) -> Unit,
    onLongPress: (Category) -> Unit,
    onRowMove: (Category, Int) -> Unit,
    onRowRemove: (Category) -> Unit,
    // Hidden folders and sections footer.
    hiddenExpanded: MutableState<Boolean>,
    onUnhideGroup: (String) -> Unit,
    onUnhideSection: (String) -> Unit,
) {
    // renderFolder is declared inside the LazyColumn content lambda so it can call item() on the
    // list scope; LazyColumn requires item keys to be unique, which the prefixes keep apart.
    LazyColumn {
        // Emits a folder's header and, while it is expanded, its categories and subfolders.
        fun renderFolder(
            folder: CategoryGroup,
            depth: Int,
            index: Int,
            siblings: List<CategoryGroup>,
            parent: CategoryGroup?,
        ) {
            // A missing or blank display name falls back to the folder's own name, so an entry
            // mapping the id to "  " still shows folder.name.
            val displayName = displayNames[folder.id]?.takeIf { it.isNotBlank() } ?: folder.name
            val categories = folder.categories
            // A folder with exactly one category, no children and alwaysExpandable false is not
            // expandable, so even if its id is in expandedIds, only its header is shown.
            val expandable = categories.size > 1 || folder.children.isNotEmpty() || folder.alwaysExpandable
            val nested = depth > 0
            val siblingCount = siblings.size
            val folderId = folder.id
            val folderKey = "f-$folderId"
            // Prefers the next sibling and falls back to the previous one: with three siblings,
            // index 0 picks index 1 and index 2 picks index 1; a folder with no siblings gets
            // null.
            val neighbour = siblings.getOrNull(index + 1) ?: siblings.getOrNull(index - 1)
            val neighbourKey = neighbour?.let { "f-${it.id}" }
            // Where focus goes once this folder is gone: a sibling, else the parent, else Home.
            val fallbackKey = neighbourKey ?: parent?.let { "f-${it.id}" } ?: "home"
            // The lambda captures fallbackKey as computed in this composition, so removal moves
            // focus to the neighbour that existed when the list was built.
            val onRemoved = { focusKey.value = fallbackKey }
            item(key = folderKey) {
                CollapsedSectionHeader(
                    itemKey = folderKey,
                    group = folder,
                    expandedIds = expandedIds,
                    index = index,
                    nested = nested,
                    onToggle = onToggle,
                    onSelect = onSelect,
                    siblingCount = siblingCount,
                    onChange = onChange,
                    onOpen = onOpen,
                    onEdit = onEdit,
                    onRemove = onRemove,
                    onMoveUp = onMoveUp,
                    onMoveDown = onMoveDown,
                    onRemoved = onRemoved,
                    onSort = onSort,
                    onFilter = onFilter,
                    onMove = onMove,
                    onScrollOptions = onScrollOptions,
                    parent = parent,
                    onNav = onNav,
                    mediaSourceId = mediaSourceId,
                    onFocused = onFocused,
                    displayName = displayName,
                    depth = depth,
                    expandable = expandable,
                    onSubItems = onSubItems,
                    onDismiss = onDismiss,
                    neighbourKey = neighbourKey,
                    focusKey = focusKey,
                    selectedKey = selectedKey,
                )
            }
            // Both checks must pass: the id must be expanded and the folder expandable. Otherwise
            // no categories or subfolders are emitted below the header.
            if (folderId in expandedIds && expandable) {
                categories.forEachIndexed { categoryIndex, category ->
                    val categoryKey = "c-$folderId-${category.name}"
                    // Uses the same next-then-previous choice as the folder neighbour, but among
                    // this folder's categories.
                    val next = categories.getOrNull(categoryIndex + 1) ?: categories.getOrNull(categoryIndex - 1)
                    val nextKey = next?.let { "c-$folderId-${it.name}" }
                    // Whether the folder still has something to expand once this category is gone.
                    val stillExpandable = categories.size > 2 || folder.children.isNotEmpty() || folder.alwaysExpandable
                    // With two categories and no children, removing one leaves one, so the folder
                    // is no longer expandable and focus returns to the folder header. With three
                    // categories, focus goes to the neighbouring category.
                    val onCategoryRemoved = {
                        focusKey.value = if (stillExpandable && nextKey != null) nextKey else folderKey
                    }
                    item(key = categoryKey) {
                        CategoryRowItem(
                            itemKey = categoryKey,
                            displayNames = displayNames,
                            category = category,
                            selectedKey = selectedKey,
                            depth = depth,
                            index = categoryIndex,
                            onClick = onRowClick,
                            group = folder,
                            onAction = onRowAction,
                            onHold = onRowHold,
                            onPlayFirst = onPlayFirst,
                            onPlayLast = onPlayLast,
                            onRemoved = onCategoryRemoved,
                            onLongPress = onLongPress,
                            onMove = onMove,
                            onRowMove = onRowMove,
                            mediaSourceId = mediaSourceId,
                            onFocused = onFocused,
                            onRowRemove = onRowRemove,
                            onDismiss = onDismiss,
                            folderKey = folderKey,
                            onNav = onNav,
                            neighbourKey = nextKey,
                            focusKey = focusKey,
                        )
                    }
                }
                // Subfolders follow all of the folder's categories. The folder is passed as parent
                // so a removed child without siblings sends focus back to this folder.
                folder.children.forEachIndexed { childIndex, child ->
                    renderFolder(child, depth + 1, childIndex, folder.children, folder)
                }
            }
        }

        // The "home" key matches the last fallback in fallbackKey. When hideHome is true, that
        // fallback names no row in the list.
        if (!hideHome) {
            item(key = "home") {
                HomeRow(
                    count = homeCount,
                    selectedKey = selectedKey,
                    onClick = onHomeClick,
                    onLongPress = onHomeLongPress,
                    focusKey = focusKey,
                )
            }
        }

        // A count of zero or less leaves out the Favourites entry entirely.
        if (favouriteCount > 0) {
            item(key = "favourites") {
                FavouritesEntry(count = favouriteCount, selectedKey = selectedKey, onClick = onFavouritesClick)
            }
        }

        // Top-level sections start at depth 0 with no parent, so their focus fallback is a sibling
        // or else Home.
        sections.forEachIndexed { index, section ->
            renderFolder(section, 0, index, sections, null)
        }

        // A null callback removes both the spacer and the button; a non-null one adds both.
        if (onCreateFolder != null) {
            item(key = "create_spacer") { Spacer(modifier = Modifier.height(12.dp)) }
            item(key = "create_folder") { CreateFolderButton(onClick = onCreateFolder) }
        }

        // Hidden folders and sections footer, listed only while it is expanded.
        if (showHidden && (hiddenEntries.isNotEmpty() || hiddenIds.isNotEmpty())) {
            item(key = "hidden_spacer") { Spacer(modifier = Modifier.height(16.dp)) }
            item(key = "hidden_header") {
                HiddenGroupsHeader(
                    hiddenEntries = hiddenEntries,
                    hiddenIds = hiddenIds,
                    expanded = hiddenExpanded,
                )
            }
            // Reading hiddenExpanded.value here makes the list recompose when the header toggles
            // it.
            if (hiddenExpanded.value) {
                val hiddenVisIds = hiddenEntries.map { "hf-${it.id}" }
                val hiddenKeys = hiddenIds.map { "hs-$it" }
                // The combined list holds the "hs-" keys first, then the "hf-" keys. Every hidden
                // row receives the whole list along with its own key.
                val hiddenIdsAll = hiddenKeys + hiddenVisIds
                for (g in hiddenEntries) {
                    // Uses the same blank-or-missing fallback to the group name as folder headers
                    // do.
                    val name = displayNames[g.id]?.takeIf { it.isNotBlank() } ?: g.name
                    val key = "hf-${g.id}"
                    item(key = key) {
                        HiddenGroupRow(
                            name = name,
                            group = g,
                            keys = hiddenIdsAll,
                            itemKey = key,
                            onUnhide = onUnhideGroup,
                            focusKey = focusKey,
                        )
                    }
                }
                // Section rows get only the raw id; HiddenSectionRow receives displayNames and
                // resolves the label itself.
                for (id in hiddenIds) {
                    val key = "hs-$id"
                    item(key = key) {
                        HiddenSectionRow(
                            displayNames = displayNames,
                            id = id,
                            keys = hiddenIdsAll,
                            itemKey = key,
                            onUnhide = onUnhideSection,
                            focusKey = focusKey,
                        )
                    }
                }
            }
        }
    }
}
