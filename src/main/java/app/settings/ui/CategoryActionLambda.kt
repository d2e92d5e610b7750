/*
 * Callable that, when invoked, sets the category's rename to its own name in mode 0, or removes it
 * from the hidden categories otherwise.
 */
package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

class CategoryActionLambda(
    val viewModel: SettingsViewModel,
    val category: String,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> viewModel.appPreferences.setFlixCategoryRename(category, category)
            else -> viewModel.appPreferences.removeHiddenFlixCategory(category)
        }
    }
}
