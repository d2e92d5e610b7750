/*
 * Gives the channel flow layer its names for members of the channel repository, the preferences,
 * custom folders and watch history. Most of them forward to one existing member, a few through
 * unchecked casts. The folder tree is built recursively from groups looked up by key, and a shared
 * visited set places each key at most once. A walk back over a built tree collects its keys. Live
 * category counts are adjusted for channels the user moved, and channel lists are filtered by
 * playlist, content type and hide rules.
 */
package app.sync

import app.country.CategoryGroup
import app.database.impl.CategoryCount
import app.prefs.CustomFolder
import app.prefs.FolderOverride
import app.prefs.StreamlaPreferences
import com.brivetor.streamla.data.db.dao.ChannelDao
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.Category
import com.brivetor.streamla.domain.model.Channel
import folders.FolderNode
import folders.folderNodes
import folders.folderParents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/*
 * The names the first commit's channel flow layer (ChannelSuspendBody, LimitedChannelEmitter) reads
 * on the repositories and preferences, over the members that do those jobs.
 */

/** The preferences the repository reads its folders and filters from. */
val ChannelRepository.preferences: StreamlaPreferences get() = appPreferences

/** The DAO the category counts come from. */
val ChannelRepository.categoryDao: ChannelDao get() = channelDao

/** The channels of [category], with moved and hidden channels applied. */
fun ChannelRepository.observe(category: String): Flow<List<Channel>> = observeChannelsInCategory(category)

/** The folder settings applied over the counted categories: channel moves, renames and parents. */
fun ChannelRepository.folderSettingsFlow(): Flow<Triple<Map<String, FolderOverride>, Map<String, String>, Map<String, String>>> =
    combine(appPreferences.channelFolderOverrides, appPreferences.liveTvFolderRenames, appPreferences.folderParents) { overrides, renames, parents ->
        Triple(overrides, renames, parents)
    }

/** The top-level live folders whose name contains [query] (folders are live TV's only). */
@Suppress("UNUSED_PARAMETER")
fun ChannelRepository.searchCategories(query: String, type: ContentType): Flow<List<FolderNode>> =
    observeFolderTree().map { nodes -> nodes.filter { it.name.contains(query, ignoreCase = true) } }

/**
 * The channels of playlist [playlistId] of [contentType]'s kinds that are neither hidden by id nor
 * sit in a hidden category ([folders] holds the category a channel was moved to, by channel id).
 */
fun ChannelRepository.filterChannels(
    playlistId: String,
    channels: List<Channel>,
    folders: Map<String, String>,
    hidden: Set<String>,
    contentType: ContentType,
): List<Channel> = channels.filter { channel ->
    channel.playlistId.toString() == playlistId && channel.contentType in contentType.types &&
        channel.id !in hidden && (folders[channel.id] ?: channel.groupTitle) !in hidden
}

/**
 * The group for [key] (a custom folder or a country) with the folders placed in it; null for a
 * hidden key, a key already built ([visited]) and an empty country group.
 */
fun ChannelRepository.Companion.buildFolder(
    visited: HashSet<String>,
    countryGroups: Map<String, CategoryGroup>,
    folderGroups: Map<String, CategoryGroup>,
    hidden: Set<String>,
    subfolderIds: Map<String, List<String>>,
    key: String,
): CategoryGroup? {
    // A hidden key drops its whole subtree. visited.add returns false for a key already built, so
    // a folder that lists itself or an ancestor cannot recurse forever.
    if (key in hidden || !visited.add(key)) return null
    // A custom folder group wins over a country group with the same key. A key in neither map
    // yields null.
    val group = folderGroups[key] ?: countryGroups[key] ?: return null
    // Children are built depth first and share visited, so a folder listed under two parents
    // appears only under the first. Null children are skipped.
    val children = subfolderIds[key].orEmpty().mapNotNull { buildFolder(visited, countryGroups, folderGroups, hidden, subfolderIds, it) }
    // Only non-folder groups, such as countries, are pruned. Such a group with no categories and
    // no surviving children is dropped, while an empty custom folder is kept.
    if (!group.isFolder && group.categories.isEmpty() && children.isEmpty()) return null
    return group.copy(children = children)
}

/** Adds the key of every group in [groups] and in their folders to [keys]. */
fun ChannelRepository.Companion.collectFolderKeys(groups: List<CategoryGroup>, keys: LinkedHashSet<String>) {
    // Pre-order walk: a parent's key is added before its children's keys. The LinkedHashSet
    // ignores repeats and keeps first-seen order.
    for (group in groups) {
        keys.add(group.key)
        collectFolderKeys(group.children, keys)
    }
}

/** A country's group of categories. */
fun CategoryGroup(country: String, displayName: String, channelCount: Int, categories: List<Category>): CategoryGroup =
    CategoryGroup(country, displayName, channelCount, categories, false)

/** The saved order of the categories in folder or country [key]. */
@Suppress("UNCHECKED_CAST")
fun StreamlaPreferences.getCategoryOrder(key: String): List<String> = getSubcategoryOrder(key) as List<String>

/** The hidden live folders and categories. */
val StreamlaPreferences.hiddenCategoriesFlow: Flow<Set<String>> get() = hiddenFolders

/** The saved order of the live folders. */
val StreamlaPreferences.categoryOrderFlow: Flow<List<String>> get() = folderOrder

/** The user's custom folders as tree nodes by key. */
val StreamlaPreferences.customFoldersFlow: Flow<Map<String, FolderNode>> get() = folderNodes

/** A custom folder's key. */
val CustomFolder.id: String get() = key

/** The categories a custom folder gathers. */
@Suppress("UNCHECKED_CAST")
val CustomFolder.children: List<String> get() = subcategories as List<String>

/** The keys of the folders placed in a custom folder. */
@Suppress("UNCHECKED_CAST")
val CustomFolder.subfolders: List<String> get() = folders as List<String>

/** The recently watched channel ids of profile [profileId]. */
fun WatchHistoryRepository.observe(profileId: Long): Flow<List<String>> = getRecentChannelFlow(profileId)

/** [rows]' live category counts, each channel moved by [overrides] counted in its new category. */
internal fun liveCategoryCounts(rows: List<CategoryCount>, overrides: Map<String, FolderOverride>): Map<String, Int> {
    // Insertion order follows rows, so categories that gain channels only through moves come after
    // all counted ones.
    val counts = LinkedHashMap<String, Int>()
    for (row in rows) counts[row.groupTitle] = row.count
    // Each override moves one channel. Example: rows A=5 and B=2 with one override A→B give A=4
    // and B=3, and an override into a new category C adds C=1.
    for (value in overrides.values) {
        val fromCount = counts[value.from]
        // Only a source category that is already counted is decremented, so a move out of an
        // uncounted category adds no entry.
        if (fromCount != null) counts[value.from] = fromCount - 1
        counts[value.to] = (counts[value.to] ?: 0) + 1
    }
    return counts
}
