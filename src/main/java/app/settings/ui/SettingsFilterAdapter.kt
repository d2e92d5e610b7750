package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

// One callable for four settings actions:
// kind == 0 → Flix category filter
// kind == 1 → hide the given Flix categories
// kind == 2 → Live TV category filter
// kind == 3 → hide the given Live TV categories
internal class SettingsFilterAdapter(
    private val kind: Int,
    private val viewModel: SettingsViewModel,
) : (Any?) -> Unit {

    /**
     * Kind 0 writes the Flix filter; every other kind, including 2, writes the EPG query.
     */
    fun applyFilter(query: String) {
        when (kind) {
            0 -> viewModel.flixCategoryQueryState.value = query
            else -> viewModel.liveCategoryQueryState.value = query
        }
    }

    /**
     * Kind 1 saves the Flix set; every other kind, including 3, saves the Live TV set.
     */
    fun hideCategories(categoryNames: List<String>) {
        when (kind) {
            1 -> viewModel.appPreferences.setHiddenFlixCategories(
                viewModel.hiddenCategories.value + categoryNames
            )
            else -> viewModel.appPreferences.setHiddenLiveTvSubcategories(
                viewModel.hiddenLiveCategories.value + categoryNames
            )
        }
    }

    /**
     * The argument is cast by kind. A String is expected for 0 and 2, a List for the rest. A wrong
     * type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0, 2 -> applyFilter(arg as String)
            else -> hideCategories(arg as List<String>)
        }
    }
}
