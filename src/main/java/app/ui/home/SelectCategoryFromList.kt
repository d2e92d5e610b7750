/*
 * Waits for a non-empty category tree, then expands only the matching group, saves that expansion
 * and selects the group's first child.
 */
package app.ui.home

import com.brivetor.streamla.ui.screen.home.HomeViewModel
import kotlinx.coroutines.flow.first

internal class SelectCategoryFromList(private val viewModel: HomeViewModel, private val categoryKey: String) {
    suspend operator fun invoke() {
        val tree = viewModel.categoryTree.first { it.isNotEmpty() }
        // An unknown key leaves expansion and selection unchanged.
        val group = tree.firstOrNull { it.key == categoryKey } ?: return
        val key = setOf(group.key)
        viewModel._expandedFolders.value = key
        viewModel.appPreferences.setLiveTvExpandedFolder(key)
        // A group with no children selects null.
        viewModel.selectCategory(group.children.firstOrNull())
    }
}
