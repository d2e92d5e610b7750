/*
 * Builds the Flix category chooser from three view-model flows, the category counts, the hidden
 * set and the filter text. It hands them with kind 0 actions to settingsScreenScaffold, which
 * returns the screen's content, and that content is drawn in a padded full-screen surface.
 */
package app.settings.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * Settings → Movies & Series → Choose categories: the first commit's category list
 * ([settingsScreenScaffold]) over the Movies and Series categories; a switch shows or hides one,
 * the filter narrows the list (SettingsViewModel.flixCategoryQuery). Back calls [onBack].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun FlixCategoryChooserScreen(onBack: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    BackHandler(onBack = onBack)
    val counts by viewModel.flixCategoryCounts.collectAsState()
    val hidden = viewModel.hiddenCategories.collectAsState().value as Set<String>
    val filter by viewModel.flixCategoryQuery.collectAsState()
    val categories = counts.map { it.name }
    // The filter is trimmed and matched anywhere in the name, ignoring case: " news " finds "World
    // News", and a blank filter keeps every category.
    val filtered = categories.filter { it.contains(filter.trim(), ignoreCase = true) }
    // The hidden count passed first covers all categories, not only those the filter keeps; names
    // added through the hide callback are saved together with the ones already hidden.
    val content = settingsScreenScaffold(
        categories.count { it in hidden },
        "Choose categories",
        "Hidden categories are left out of Movies and Series.",
        filter,
        "No category matches the filter.",
        categories,
        filtered,
        hidden,
        CategoryVisibilityAction(0, viewModel),
        { viewModel.flixCategoryQueryState.value = it },
        { viewModel.appPreferences.setHiddenFlixCategories(hidden + it) },
        CategoryVisibilityToggle(0, viewModel),
    )
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.padding(24.dp)) { content() }
    }
}
