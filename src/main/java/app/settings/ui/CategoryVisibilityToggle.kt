package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * Category show/hide toggle: variant 0 updates the hidden Flix categories,
 * any other variant updates the hidden Live TV categories.
 */
internal class CategoryVisibilityToggle(
    private val variant: Int,
    private val viewModel: SettingsViewModel,
) : (String, Boolean) -> Unit {
    /**
     * A visible value is removed from the hidden set and a hidden one is added, so the set holds
     * only categories to hide.
     */
    override operator fun invoke(value: String, isVisible: Boolean) {
        when (variant) {
            0 ->
                if (isVisible) viewModel.appPreferences.removeHiddenFlixCategory(value)
                else viewModel.appPreferences.addHiddenFlixCategory(value)

            else ->
                if (isVisible) viewModel.appPreferences.removeHiddenLiveTvSubcategory(value)
                else viewModel.appPreferences.addHiddenLiveTvSubcategory(value)
        }
    }
}
