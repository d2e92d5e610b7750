/*
 * Reorders the subcategory names under a folder and saves the new order, or, in the fallback mode,
 * assigns a subcategory to a folder through app preferences. Each reordering mode reads the
 * folder's children from the view model and moves one name within a mutable copy. It then writes
 * the whole list back with setSubcategoryOrder.
 */
package app.ui.home

import com.brivetor.streamla.ui.screen.home.HomeViewModel

// Modes: 0 = one up, 1 = one down, 2 = to top, 3 = to bottom, else = folder update.
class CategoryMoveAction(private val viewModel: HomeViewModel, private val mode: Int) : Function2<String, String, Unit> {
    override fun invoke(folderKey: String, catName: String) {
        when (mode) {
            0 -> {
                // A missing folder, or one without children, gives null, and the mode then does
                // nothing.
                val cats = viewModel.findCategory(folderKey)?.children?.toMutableList()
                if (cats != null) {
                    val idx = cats.indexOf(catName)
                    // The first item and an absent name (-1) both fail idx > 0. Example: [A, B, C]
                    // with C at index 2 becomes [A, C, B].
                    if (idx > 0) { cats.removeAt(idx); cats.add(idx - 1, catName); viewModel.appPreferences.setSubcategoryOrder(folderKey, cats) }
                }
            }
            1 -> {
                val cats = viewModel.findCategory(folderKey)?.children?.toMutableList()
                if (cats != null) {
                    val idx = cats.indexOf(catName)
                    // The upper bound excludes the last item and -1, so [A, B, C] with A becomes
                    // [B, A, C].
                    if (idx in 0 until cats.size - 1) { cats.removeAt(idx); cats.add(idx + 1, catName); viewModel.appPreferences.setSubcategoryOrder(folderKey, cats) }
                }
            }
            2 -> {
                val cats = viewModel.findCategory(folderKey)?.children?.toMutableList()
                if (cats != null) {
                    val idx = cats.indexOf(catName)
                    // [A, B, C] with C becomes [C, A, B]; an item already first is skipped, so
                    // nothing is saved.
                    if (idx > 0) { cats.removeAt(idx); cats.add(0, catName); viewModel.appPreferences.setSubcategoryOrder(folderKey, cats) }
                }
            }
            3 -> {
                val cats = viewModel.findCategory(folderKey)?.children?.toMutableList()
                if (cats != null) {
                    val idx = cats.indexOf(catName)
                    // After removeAt, add appends to the end; an item already last is skipped, so
                    // nothing is saved.
                    if (idx in 0 until cats.size - 1) { cats.removeAt(idx); cats.add(catName); viewModel.appPreferences.setSubcategoryOrder(folderKey, cats) }
                }
            }
            else -> {
                viewModel.appPreferences.assignSubcategory(folderKey, catName)
            }
        }
    }
}
