/*
 * Turns channel rows from the DAO into domain channels and reshapes them with the user's
 * preferences. Folder overrides move channels between categories, saved per-category orders sort
 * them, and hidden channel, series and folder sets filter them out. Most readers are flows that
 * combine a DAO query with preference flows, so a change to either re-emits. The folder tree is
 * built from the live category counts plus the folder preferences, then walked through the parent
 * links. The writers store to the preferences and then update the in-memory state, so the combined
 * flows run again.
 */
package com.brivetor.streamla.data.repository

import com.brivetor.streamla.data.db.dao.ChannelDao
import com.brivetor.streamla.data.db.entity.ChannelEntity
import com.brivetor.streamla.domain.model.Channel
import folders.FolderNode
import folders.folderNodes
import folders.folderParents
import app.sync.ChannelFlow
import app.sync.CombinedFlowCollector
import app.sync.SnapshotSuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import app.prefs.StreamlaPreferences
import app.prefs.FolderOverride
import search.SearchScope
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reads channels from [ChannelDao] and applies the user's folder overrides,
 * saved channel order and hidden filters from [StreamlaPreferences].
 */
@Singleton
class ChannelRepository @Inject constructor(
    val channelDao: ChannelDao,
    val appPreferences: StreamlaPreferences,
) {

    suspend fun findByTvgId(tvgId: String): Channel? =
        channelDao.getByTvgId(tvgId)?.toDomain()

    /** Loads the channels with the given ids, querying at most 900 distinct ids at a time. */
    suspend fun getChannelsByIds(ids: List<String>): List<Channel?> {
        // An empty list returns before any query. Each distinct id is queried only once, and the
        // results follow the DAO's row order, not the order of ids.
        if (ids.isEmpty()) return emptyList()
        val entities = ArrayList<ChannelEntity>()
        for (chunk in ids.distinct().chunked(900)) {
            entities.addAll(channelDao.getByIds(chunk))
        }
        return entities.map { it.toDomain() }
    }

    /** Union of the hidden channel ids and the hidden series ids. */
    fun observeHiddenIds(): Flow<Set<String>> =
        combine(appPreferences.hiddenChannels, appPreferences.hiddenSeries) { channels, series ->
            channels + series
        }

    // ── Live channels ──

    /** Live category counts, corrected for channels moved between categories by folder overrides. */
    fun observeLiveCategories(): Flow<Map<String, Int>> =
        combine(channelDao.getLiveCategoriesWithCount(), appPreferences.channelFolderOverrides) { rows, overrides ->
            val counts = LinkedHashMap<String, Int>()
            // Start from the database counts per group title, then apply each override as one
            // channel leaving its source category and entering its target.
            for (row in rows) counts[row.groupTitle] = row.count
            // Worked example: rows {News:5, Sports:3} and one override from News to Kids give
            // {News:4, Sports:3, Kids:1}. A target category that has no rows is appended with a
            // count of 1.
            for (value in overrides.values) {
                val fromCount = counts[value.from]
                if (fromCount != null) counts[value.from] = fromCount - 1
                counts[value.to] = (counts[value.to] ?: 0) + 1
            }
            counts
        }.flowOn(Dispatchers.Default)

    /** Every live channel, unfiltered. */
    fun observeAllChannels(): Flow<List<Channel>> =
        channelDao.getLiveChannels().map { entities -> entities.map { it.toDomain() } }

    /** Live channel with the given number, or null when there is none or it is hidden. */
    suspend fun getLiveChannelByNumber(number: Int): Channel? =
        channelDao.getLiveByNumber(number)?.toDomain()
            ?.let { removeHiddenChannels(listOf(it)).firstOrNull() }

    /** Prefers a live channel carrying [epgId] as its EPG id, else the channel whose tvgId is [epgId]. */
    suspend fun findByEpgId(epgId: String): Channel? {
        // Only a LIVE row matched by EPG id wins here; the tvgId fallback below applies no
        // content-type check.
        channelDao.getByEpgId(epgId).firstOrNull { it.contentType == "LIVE" }?.toDomain()?.let { return it }
        return channelDao.getByTvgId(epgId)?.toDomain()
    }

    /**
     * Differs from observeLiveChannelsInCategory only in the DAO query and the last ChannelFlow
     * argument; the order of the sources is the same in both.
     */
    fun observeChannelsInCategory(category: String): Flow<List<Channel>> {
        val prefs = appPreferences
        val sources = arrayOf(
            channelDao.getByCategory(category),
            prefs.channelFolderOverrides,
            prefs.hiddenChannels,
            prefs.folderVersion,
        )
        // Each snapshot (rows, moves, hidden ids; the version only re-runs it) is merged for the category.
        return (ChannelFlow(CombinedFlowCollector(sources, 9, SnapshotSuspendLambda(0, null)), this, category, 0) as Flow<List<Channel>>).flowOn(Dispatchers.IO)
    }

    fun observeLiveChannelsInCategory(category: String): Flow<List<Channel>> {
        val prefs = appPreferences
        val sources = arrayOf(
            channelDao.getLiveByCategory(category),
            prefs.channelFolderOverrides,
            prefs.hiddenChannels,
            prefs.folderVersion,
        )
        // Each snapshot (rows, moves, hidden ids; the version only re-runs it) is merged for the category.
        return (ChannelFlow(CombinedFlowCollector(sources, 9, SnapshotSuspendLambda(0, null)), this, category, 1) as Flow<List<Channel>>).flowOn(Dispatchers.IO)
    }

    /**
     * Channels moved into [category] by folder overrides, followed by the channels of [entities] that
     * stay in it; sorted by the saved channel order when there is one.
     */
    internal suspend fun mergeCategoryChannels(
        category: String,
        entities: List<ChannelEntity>,
        overrides: Map<String, FolderOverride>,
        hidden: Set<String>,
        mapper: (ChannelEntity) -> Channel?,
    ): List<Channel> {
        // Channels hidden by id are dropped, and so are channels whose override moves them out of
        // this category.
        val inCategory = entities
            .filter { it.tvgId !in hidden && (overrides[it.tvgId]?.to ?: category) == category }
            .mapNotNull(mapper)
        // Built from every entity, including hidden and moved-out ones, so that channels already
        // in these rows are never fetched a second time as moved in.
        val presentIds = entities.mapTo(HashSet(entities.size)) { it.tvgId }
        val movedInIds = overrides.filterValues { it.to == category }.keys.filter { it !in presentIds }
        val movedIn: List<Channel> = if (movedInIds.isEmpty()) {
            emptyList()
        } else {
            val fetched = ArrayList<ChannelEntity>()
            // Uses the same 900-id chunks as getChannelsByIds, so that no single getByIds call
            // receives more ids.
            for (chunk in movedInIds.chunked(900)) {
                fetched.addAll(channelDao.getByIds(chunk))
            }
            fetched.filter { it.tvgId !in hidden }.mapNotNull(mapper)
        }
        val merged = movedIn + inCategory
        // Reads the newline-joined string written by saveChannelOrder; blank entries are dropped.
        val order = appPreferences.prefs.getString("channel_order_$category", null)
            ?.split("\n")
            ?.filter { it.isNotBlank() }
            ?: emptyList()
        return if (order.isEmpty()) {
            merged.toList()
        } else {
            // Worked example: order [b, a] with merged [a, c, b] gives b (index 0), then a (1),
            // then c. Ids not in the order sort last, by name.
            val orderIndex = order.withIndex().associateBy({ it.value }, { it.index })
            merged.sortedWith(compareBy<Channel>({ orderIndex[it.id] ?: Int.MAX_VALUE }, { it.name }))
        }
    }

    // ── Folders ───────────────────────────────────────────────────────────

    fun observeFolderTree(): Flow<List<FolderNode>> {
        val prefs = appPreferences
        // The position of each flow here must match the index that buildFolderTree casts in
        // values[0] to values[5].
        val flows = arrayOf(
            observeLiveCategories(),
            prefs.hiddenFolders,
            prefs.folderOrder,
            prefs.liveTvFolderRenames,
            prefs.folderNodes,
            prefs.folderParents,
        )
        val transform: suspend (Array<Any?>) -> Any? = { values -> buildFolderTree(values as Array<Any>) }
        return (CombinedFlowCollector(flows, 1, transform) as Flow<List<FolderNode>>).flowOn(Dispatchers.Default)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun buildFolderTree(values: Array<Any>): List<FolderNode> {
        val counts = values[0] as Map<String, Int>
        val hiddenFolders = values[1] as Set<String>
        val folderOrder = values[2] as List<String>
        val folderNames = values[3] as Map<String, String>
        val customFolders = values[4] as Map<String, FolderNode>
        val folderParents = values[5] as Map<String, String>

        // Each category becomes a non-custom node with its renamed label (or the category itself),
        // its count, and itself as its only child. That single child is what keeps it past the
        // empty check in buildFolderNode.
        val categoryFolders = LinkedHashMap<String, FolderNode>()
        for ((category, count) in counts) {
            categoryFolders[category] =
                FolderNode(category, folderNames[category] ?: category, count, listOf(category), false, emptyList())
        }
        val childKeys = LinkedHashMap<String, MutableList<String>>()
        // Inverts the child-to-parent map, so that the recursion can look up the children of each
        // key.
        for ((child, parent) in folderParents) {
            childKeys.getOrPut(parent) { ArrayList() }.add(child)
        }
        val orderIndex = folderOrder.withIndex().associateBy({ it.value }, { it.index })
        // Custom keys come before category keys, and a key present in both appears once. Sorting
        // puts keys from folderOrder first; unlisted keys keep that union order.
        val roots = (customFolders.keys + categoryFolders.keys)
            .filter { folderParents[it] == null }
            .sortedBy { orderIndex[it] ?: Int.MAX_VALUE }
            .mapNotNull { buildFolderNode(HashSet(), customFolders, categoryFolders, hiddenFolders, childKeys, it) }

        // Categories whose parent folder no longer exists are shown at the top level.
        val placed = LinkedHashSet<String>()
        // Example: category News with parent Old, where Old is not a custom folder. The filter
        // above skips News as a root, so it is never placed, and it is appended here after the
        // roots.
        collectFolderKeys(roots, placed)
        val orphans = categoryFolders.values.filter {
            it.key !in placed && it.key !in hiddenFolders && folderParents[it.key] !in customFolders
        }
        return roots + orphans
    }

    /** Overrides are keyed by channel id; a blank [folder] or the channel's [origin] clears the override. */
    fun setFolderOverride(channelId: String, origin: String, folder: String?) {
        val overrides = appPreferences.channelFolderOverrides.value.toMutableMap()
        // Clearing removes the entry outright rather than storing an override that points at its
        // own origin.
        if (folder.isNullOrBlank() || folder == origin) {
            overrides.remove(channelId)
        } else {
            // The first origin is kept across repeated moves. If News is moved to Sports and then
            // to Kids, the entry stays from News to Kids, so observeLiveCategories still
            // decrements the database category News.
            overrides[channelId] = FolderOverride(overrides[channelId]?.from ?: origin, folder)
        }
        val json = JSONObject()
        for ((id, v) in overrides) json.put(id, JSONObject().put("from", v.from).put("to", v.to))
        // Written as {id: {from, to}}; the state flow is then set directly, so observers see the
        // change without re-reading the preferences.
        appPreferences.prefs.edit().putString("channel_folder_overrides", json.toString()).apply()
        appPreferences.channelFolderOverridesState.value = overrides
    }

    // ── Hidden filter ─────────────────────────────────────────────────────

    /** Emits a predicate that is true for channels that are hidden directly or through their folder. */
    fun observeHiddenChannelFilter(): Flow<(Channel) -> Boolean> {
        val prefs = appPreferences
        // A folder counts as hidden if it is hidden itself, is listed as a child of a hidden
        // folder node, or has a hidden ancestor.
        val hiddenCategories = combine(prefs.folderNodes, prefs.hiddenFolders, prefs.folderParents) { folders, hidden, parents ->
            val result = HashSet<String>(hidden)
            for (key in hidden) {
                folders[key]?.children?.let { result.addAll(it) }
            }
            for (key in parents.keys) {
                val seen = HashSet<String>()
                var parent = parents[key]
                // The seen set ends the walk on a parent cycle. Example: with parents {A: B, B: C}
                // and hidden {C}, both A and B are added.
                while (parent != null && seen.add(parent)) {
                    if (parent in hidden) {
                        result.add(key)
                        break
                    }
                    parent = parents[parent]
                }
            }
            result
        }
        // A channel's effective folder is its override target if it has one, else its group title.
        return combine(hiddenCategories, prefs.hiddenChannels, prefs.channelFolderOverrides) { categories, hiddenIds, overrides ->
            { channel: Channel ->
                channel.id in hiddenIds || (overrides[channel.id]?.to ?: channel.groupTitle) in categories
            }
        }
    }

    suspend fun removeHiddenChannels(channels: List<Channel>): List<Channel> {
        // An empty list skips subscribing to the preferences; otherwise only the current snapshot
        // of the filter is used.
        if (channels.isEmpty()) return channels
        val isHidden = observeHiddenChannelFilter().first()
        return channels.filter { !isHidden(it) }
    }

    // ── Search ────────────────────────────────────────────────────────────

    fun searchChannels(query: String, scope: SearchScope): Flow<List<Channel>> =
        combine(
            channelDao.searchByTypes(query, scope.types, 300),
            observeHiddenChannelFilter(),
            observeHiddenIds(),
        ) { entities, isHidden, hiddenIds ->
            entities.filter { it.tvgId !in hiddenIds }.mapNotNull { it.toDomain() }.filterNot(isHidden)
        }.flowOn(Dispatchers.Default)

    // ── Custom category ordering ────────────────────────────────────────────

    fun saveChannelOrder(category: String, channelIds: List<String>) {
        appPreferences.prefs.edit()
            .putString("channel_order_$category", channelIds.joinToString("\n"))
            .apply()
        // mergeCategoryChannels reads this key directly rather than through a flow, so bumping the
        // folder version is what makes the category flows re-run.
        appPreferences.folderVersionState.value++
    }

    companion object {
        private val QUALITY_TAG_PATTERN: Pattern =
            Pattern.compile("(?i)\\b(4k|uhd|2160p?|fhd|1080p?|hd|720p?|sd|480p?|360p?|low|hevc|h\\.?265)\\b")

        /**
         * Builds the node for [key] with its subfolders; [visiting] guards against parent cycles.
         * Returns null for unknown or excluded keys and for empty non-custom folders.
         */
        private fun buildFolderNode(
            visiting: HashSet<String>,
            customFolders: Map<String, FolderNode>,
            categoryFolders: LinkedHashMap<String, FolderNode>,
            excluded: Set<String>,
            childKeys: LinkedHashMap<String, MutableList<String>>,
            key: String,
        ): FolderNode? {
            // A key that is already on the current path ends the recursion, which breaks parent
            // cycles.
            if (key in visiting) return null
            visiting.add(key)
            val node = customFolders[key] ?: categoryFolders[key]
            if (node == null || key in excluded) {
                // The key is removed on every exit, so visiting only ever holds the current
                // ancestor path.
                visiting.remove(key)
                return null
            }
            val subfolders = ArrayList<FolderNode>()
            for (childKey in childKeys[key] ?: emptyList()) {
                buildFolderNode(visiting, customFolders, categoryFolders, excluded, childKeys, childKey)
                    ?.let { subfolders.add(it) }
            }
            visiting.remove(key)
            // Non-custom nodes with no children and no surviving subfolders are dropped; custom
            // folders are kept even when empty.
            if (!node.isCustom && node.children.isEmpty() && subfolders.isEmpty()) return null
            return node.copy(subfolders = subfolders)
        }

        /**
         * Records every key in the built tree, depth first, so that buildFolderTree can find the
         * categories that were never placed.
         */
        private fun collectFolderKeys(nodes: List<FolderNode>, keys: LinkedHashSet<String>) {
            for (node in nodes) {
                keys.add(node.key)
                collectFolderKeys(node.subfolders, keys)
            }
        }
    }
}
