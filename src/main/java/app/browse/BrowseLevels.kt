/*
 * Builds one browse level by converting the folder nodes to category groups and then running a
 * suspend builder over them with the titles, path and current category.
 */
package app.browse

import app.country.CategoryGroup
import app.flix.ui.CategoryBuilderCoroutine
import app.player2.BrowseLevel
import app.ui.home.toCategoryGroups
import folders.FolderNode

/**
 * The switcher's browse level at [path] (folder keys) of the folder tree, built by the first
 * commit's CategoryBuilderCoroutine (variant 2) over the tree's category groups: folders and
 * categories, then at the root the shortcuts (the playing group, named [currentCategory], recently
 * played, favourites). [titles] renames entries by key; the walk stops at the first key missing
 * at its level.
 */
@Suppress("UNCHECKED_CAST")
suspend fun buildBrowseLevel(
    groups: List<FolderNode>,
    titles: Map<String, String>,
    path: List<String>,
    currentCategory: String?,
): BrowseLevel {
    // The cast is unchecked, so the four arguments below must be given in exactly the order and
    // types the builder expects.
    val build = CategoryBuilderCoroutine(2, null)
        as suspend (List<CategoryGroup>, Map<String, String>, List<String>, String?) -> BrowseLevel
    return build(toCategoryGroups(groups), titles, path, currentCategory)
}
