/*
 * Turns the live TV folder tree into the list's CategoryGroup sections and derives key-based
 * lookups from it. toCategoryGroups recurses only through custom folders, while nodesByKey,
 * nestedKeys and displayNamesOf walk every depth. selectedKeyOf searches the built groups for a
 * category name.
 */
package app.ui.home

import app.country.CategoryGroup
import com.brivetor.streamla.domain.model.Category
import folders.FolderNode

/*
 * The live TV folder tree (ChannelRepository.observeFolderTree) as the first commit's folder list
 * (ChannelListContent) takes it: a playlist category is a group of its one category; a custom
 * folder is a folder group of its categories, with its own folders as children, that opens even
 * when it holds one category only.
 */

/** [nodes] as the list's sections. */
internal fun toCategoryGroups(nodes: List<FolderNode>): List<CategoryGroup> = nodes.map { node ->
    if (!node.isCustom) {
        // A playlist category becomes a group whose key and count are its own and which holds only
        // itself.
        CategoryGroup(node.key, node.name, node.count, listOf(Category(node.key, node.count)))
    } else {
        val categories = node.subfolders.filterNot { it.isCustom }.map { Category(it.key, it.count) }
        // The folder's count sums its playlist categories, so 10 and 5 give 15. Its custom
        // subfolders become child groups, built recursively.
        CategoryGroup(node.key, node.name, categories.sumOf { it.channelCount }, categories, true, toCategoryGroups(node.subfolders.filter { it.isCustom }), true)
    }
}

/** Every node of [nodes] and of the folders in them, by key. */
internal fun nodesByKey(nodes: List<FolderNode>): Map<String, FolderNode> =
    nodes.flatMap { listOf(it.key to it) + nodesByKey(it.subfolders).toList() }.toMap()

/** The keys that sit in a custom folder of [nodes]. */
internal fun nestedKeys(nodes: List<FolderNode>): Set<String> =
    nodes.flatMap { node -> (if (node.isCustom) node.subfolders.map { it.key } else emptyList()) + nestedKeys(node.subfolders) }.toSet()

/** The shown name of each node by key (a renamed category shows its new name). */
internal fun displayNamesOf(nodes: List<FolderNode>): Map<String, String> = nodesByKey(nodes).mapValues { it.value.name }

/** The list key of the selected category [name] in [groups] ("c:<group>:<name>"); no category is Favourites. */
internal fun selectedKeyOf(groups: List<CategoryGroup>, name: String?): String {
    if (name == null) return "favourites"
    // Each level is searched before its children, so a match nearer the top wins.
    fun find(list: List<CategoryGroup>): CategoryGroup? =
        list.firstOrNull { group -> group.categories.any { it.name == name } } ?: list.firstNotNullOfOrNull { find(it.children) }
    // A name found in no group gives an empty group key: name News becomes c::News.
    return "c:" + (find(groups)?.key ?: "") + ":" + name
}
