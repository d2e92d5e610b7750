package app.flix.ui

import menu.MenuEntry

/**
 * Passes the first item whose category matches the selected entry to [onSelect], if there is one.
 */
internal fun selectMatchingItem(
    items: List<CategoryItem>,
    onSelect: (CategoryItem) -> Unit
): (MenuEntry) -> Unit = { entry ->
    items.firstOrNull { it.category.id == entry.id }?.let { onSelect(it) }
}
