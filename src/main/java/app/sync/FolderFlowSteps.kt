/*
 * Suspend function objects that make up the live folder tree pipeline. The three folder
 * preferences are bundled into a Triple, which is paired with the category count rows. That pair
 * becomes a FolderTreeBuilder, and the builder runs whenever it or the folder settings Triple
 * changes. Deferring the build to a builder lets counts and preferences be unpacked once, while
 * overrides, renames and parents still arrive as their own flow.
 */
package app.sync

import app.database.impl.CategoryCount
import app.prefs.FolderOverride
import com.brivetor.streamla.data.repository.ChannelRepository
import folders.FolderNode
import kotlin.coroutines.Continuation

/*
 * The steps of the live folder tree that ChannelSuspendBody (case 2) combines: the folder
 * preferences, then the counted categories with them, then the tree built once the folder settings
 * (channel moves, renames, parents) join. Each is built as the first commit builds its lambdas, by
 * a kind and a completion that stays null.
 */

/** The hidden folders, the folder order and the custom folders, as one value. */
class PreferencesCombiner(private val kind: Int, completion: Continuation<Any?>?) :
    suspend (Set<String>, List<String>, Map<String, FolderNode>) -> Triple<Set<String>, List<String>, Map<String, FolderNode>> {
    override suspend fun invoke(hidden: Set<String>, order: List<String>, folders: Map<String, FolderNode>) = Triple(hidden, order, folders)
}

/** The live category counts with the folder preferences. */
class CategoryCombiner(private val kind: Int, completion: Continuation<Any?>?) :
    suspend (List<CategoryCount>, Triple<Set<String>, List<String>, Map<String, FolderNode>>) -> Pair<List<CategoryCount>, Triple<Set<String>, List<String>, Map<String, FolderNode>>> {
    override suspend fun invoke(rows: List<CategoryCount>, preferences: Triple<Set<String>, List<String>, Map<String, FolderNode>>) = Pair(rows, preferences)
}

/** Turns counts and preferences into the tree's builder, which takes the folder settings. */
class FolderFlowMapper(completion: Continuation<Any?>?, private val repository: ChannelRepository, private val kind: Int) :
    suspend (Pair<List<CategoryCount>, Triple<Set<String>, List<String>, Map<String, FolderNode>>>) -> FolderTreeBuilder {
    override suspend fun invoke(input: Pair<List<CategoryCount>, Triple<Set<String>, List<String>, Map<String, FolderNode>>>): FolderTreeBuilder {
        // Unpacking happens once per new counts or preferences value. The returned builder
        // captures rows, hidden, order and folders.
        val (rows, preferences) = input
        val (hidden, order, folders) = preferences
        // Counts are adjusted inside the builder because the channel overrides arrive only with
        // the folder settings.
        return FolderTreeBuilder { overrides, renames, parents ->
            // The order of ChannelRepository.observeFolderTree's flows, which buildFolderTree reads.
            repository.buildFolderTree(arrayOf(liveCategoryCounts(rows, overrides), hidden, order, renames, folders, parents))
        }
    }
}

/** Builds the live folder tree for the folder settings: channel moves, renames and parents. */
fun interface FolderTreeBuilder {
    fun build(overrides: Map<String, FolderOverride>, renames: Map<String, String>, parents: Map<String, String>): List<FolderNode>
}

/** The tree, built again whenever the builder or the folder settings change. */
class FolderCombiner(private val kind: Int, completion: Continuation<Any?>?) :
    suspend (FolderTreeBuilder, Triple<Map<String, FolderOverride>, Map<String, String>, Map<String, String>>) -> List<FolderNode> {
    /**
     * The settings Triple must hold overrides, renames and parents in that order, the order
     * folderSettingsFlow builds it in.
     */
    override suspend fun invoke(builder: FolderTreeBuilder, settings: Triple<Map<String, FolderOverride>, Map<String, String>, Map<String, String>>) =
        builder.build(settings.first, settings.second, settings.third)
}
