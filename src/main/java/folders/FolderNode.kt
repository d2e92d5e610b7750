package folders

import app.prefs.CustomFolder
import app.prefs.StreamlaPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One folder of the live TV tree: a playlist category, or a custom folder ([isCustom]) that holds
 * the categories in [children]; [subfolders] are the folders placed in it.
 */
data class FolderNode(
    val key: String,
    val name: String,
    val count: Int,
    val children: List<String>,
    val isCustom: Boolean,
    val subfolders: List<FolderNode>,
)

/** The user's custom folders as tree nodes by key, without counts or subfolders. */
val StreamlaPreferences.folderNodes: Flow<Map<String, FolderNode>>
    get() = customFolders.map { folders ->
        folders.associate { it.key to FolderNode(it.key, it.name, 0, it.subcategories.map { name -> name as String }, true, emptyList()) }
    }

/** The custom folder each category or folder is placed in, by child key. */
val StreamlaPreferences.folderParents: Flow<Map<String, String>>
    get() = customFolders.map { folders ->
        val parents = LinkedHashMap<String, String>()
        for (folder in folders) {
            for (child in folder.subcategories + folder.folders) parents[child as String] = folder.key
        }
        parents
    }
