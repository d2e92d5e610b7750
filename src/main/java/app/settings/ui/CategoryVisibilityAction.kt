/*
 * Clears one hidden-category set, with kind 0 emptying the hidden Flix categories and any other
 * kind emptying the hidden Live TV subcategories.
 */
package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

class CategoryVisibilityAction(
    private val kind: Int,
    private val viewModel: SettingsViewModel
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.appPreferences.setHiddenFlixCategories(emptySet<String>())
            else -> viewModel.appPreferences.setHiddenLiveTvSubcategories(emptySet<String>())
        }
    }
}
