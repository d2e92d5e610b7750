/*
 * Acts as a callback that takes an untyped input and applies one folder, subcategory, sort or
 * view-mode change, chosen by the fixed kind. invoke casts the input by kind: strings go to
 * handleStringAction, a ChannelSortMode goes to the view model, and any other kind needs a
 * FolderNode. The folder reorder kinds copy the current category tree keys, move one key, and
 * write the whole order back to preferences.
 */
package app.ui.home

import androidx.core.content.edit
import app.sorting.ChannelSortMode
import folders.FolderNode
import com.brivetor.streamla.ui.screen.home.HomeViewModel

// kind selects which folder, subcategory or view setting action is performed.
internal class HomeActionHandler(
    private val viewModel: HomeViewModel,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(input: Any) {
        when (kind) {
            // An input of the wrong type for the kind throws ClassCastException.
            1, 2, 3, 4, 5, 6, 7, 9 -> handleStringAction(input as String)
            10 -> viewModel.setSortMode(input as ChannelSortMode)
            else -> handleChannelAction(input as FolderNode)
        }
    }

    /**
     * Returns a fresh mutable copy in the tree's current order, so moving keys never changes the
     * list held by the state.
     */
    private fun folderKeys(): MutableList<String> =
        viewModel.categoryTree.value.map { it.key }.toMutableList()

    fun handleChannelAction(folder: FolderNode) {
        val key = folder.key
        when (kind) {
            // Kinds with no branch here, including string kinds if called directly, fall to the
            // else branch and unhide the folder.
            0 -> viewModel.appPreferences.addHiddenFolder(key)
            8 -> viewModel.appPreferences.deleteCustomFolder(key)
            11 -> {
                val keys = folderKeys()
                val index = keys.indexOf(key)
                // For example, with [A, B, C], moving C from index 2 gives [A, C, B]; a key that
                // is first or absent (index -1) writes nothing.
                if (index > 0) {
                    keys.removeAt(index)
                    keys.add(index - 1, key)
                    viewModel.appPreferences.setFolderOrder(keys)
                }
            }
            12 -> {
                val keys = folderKeys()
                val index = keys.indexOf(key)
                // A last or absent key is left alone, so an unchanged order is never saved.
                if (index >= 0 && index < keys.size - 1) {
                    keys.removeAt(index)
                    keys.add(index + 1, key)
                    viewModel.appPreferences.setFolderOrder(keys)
                }
            }
            13 -> {
                val keys = folderKeys()
                val index = keys.indexOf(key)
                if (index > 0) {
                    keys.removeAt(index)
                    keys.add(0, key)
                    viewModel.appPreferences.setFolderOrder(keys)
                }
            }
            14 -> {
                val keys = folderKeys()
                val index = keys.indexOf(key)
                // Moving the last key to the end would change nothing, so that case is skipped
                // too.
                if (index >= 0 && index < keys.size - 1) {
                    keys.removeAt(index)
                    keys.add(key)
                    viewModel.appPreferences.setFolderOrder(keys)
                }
            }
            else -> viewModel.appPreferences.removeHiddenFolder(key)
        }
    }

    fun handleStringAction(value: String) {
        when (kind) {
            1 -> viewModel.appPreferences.removeHiddenLiveTvSubcategory(value)
            2 -> viewModel.appPreferences.addHiddenLiveTvSubcategory(value)
            9 -> {
                // Saved through the KTX edit block, which applies by default, then also pushed
                // into the state holder.
                viewModel.appPreferences.prefs.edit { putString("live_tv_view_mode", value) }
                viewModel.appPreferences.liveTvViewModeState.value = value
            }
            // Kinds 3 and 4 pass -1 or 1 as the second argument, while 5 and 6 pass 0 there and -1
            // or 1 as the third.
            3 -> viewModel.appPreferences.moveFolderChild(value, -1, null)
            4 -> viewModel.appPreferences.moveFolderChild(value, 1, null)
            5 -> viewModel.appPreferences.moveFolderChild(value, 0, -1)
            6 -> viewModel.appPreferences.moveFolderChild(value, 0, 1)
            7 -> viewModel.appPreferences.removeFolderChild(value)
        }
    }
}
