package app.browse

import app.player2.BrowseEntry
import app.player2.BrowseLevel
import app.player2.Category2
import app.player2.FolderEntry
import app.player2.ShortcutEntry
import app.player2.SpecialShortcut
import folders.FolderNode

/**
 * The switcher's browse level at [path] (folder keys) of the folder tree, as
 * CategoryBuilderCoroutine builds it from category groups: folders, then categories, then at the
 * root the shortcuts (the playing group, named [currentCategory], recently played, favourites).
 * [titles] renames entries by key; the walk stops at the first key missing at its level.
 */
fun buildBrowseLevel(
    groups: List<FolderNode>,
    titles: Map<String, String>,
    path: List<String>,
    currentCategory: String?,
): BrowseLevel {
    val visited = ArrayList<String>()
    var title: String? = null
    var level = groups
    for (key in path) {
        val match = level.firstOrNull { it.key == key } ?: break
        visited.add(key)
        title = titleOf(match, titles)
        level = match.subfolders
    }
    val folders = ArrayList<BrowseEntry>()
    val categories = ArrayList<BrowseEntry>()
    for (node in level) {
        if (!node.isCustom) {
            categories.add(Category2(node.key, titleOf(node, titles), node.count))
            continue
        }
        val names = categoryNames(node)
        val only = node.subfolders.singleOrNull()
        // Folders without any category are left out; a folder holding one category shows it.
        when {
            names.isEmpty() -> {}
            only != null && !only.isCustom && only.subfolders.isEmpty() ->
                folders.add(Category2(only.key, titleOf(only, titles), only.count))
            else -> folders.add(FolderEntry(node.key, channelCount(node), titleOf(node, titles), names))
        }
    }
    val shortcuts = if (visited.isEmpty()) {
        listOfNotNull(
            currentCategory?.let { ShortcutEntry(SpecialShortcut.recent, it) },
            ShortcutEntry(SpecialShortcut.favourites, "Recently Played"),
            ShortcutEntry(SpecialShortcut.playing, "Favourites"),
        )
    } else {
        emptyList()
    }
    return BrowseLevel(title, visited, folders + categories + shortcuts)
}

/** The renamed title of [node], unless missing or blank. */
private fun titleOf(node: FolderNode, titles: Map<String, String>): String =
    titles[node.key]?.takeIf { it.isNotBlank() } ?: node.name

/** Channels in [node] and all its subfolders. */
private fun channelCount(node: FolderNode): Int = node.count + node.subfolders.sumOf { channelCount(it) }

/** Category names of [node] and its whole subtree, own names first, each once. */
private fun categoryNames(node: FolderNode): LinkedHashSet<String> {
    val names = LinkedHashSet(node.children)
    node.subfolders.forEach { names.addAll(categoryNames(it)) }
    return names
}
