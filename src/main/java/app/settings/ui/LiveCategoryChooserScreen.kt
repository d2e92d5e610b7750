/*
 * Builds the Live TV category chooser in the same way as the Flix one. The category counts, the
 * hidden names and the filter text come from the view model and go with four Live TV actions to
 * settingsScreenScaffold, and the content it returns is drawn in a padded full-screen surface.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * Settings → Live TV → Choose categories: the first commit's category list
 * ([settingsScreenScaffold]) over the Live TV categories, with its Live TV actions (kind 1 of
 * [CategoryVisibilityAction] and [CategoryVisibilityToggle], kinds 2 and 3 of
 * [SettingsFilterAdapter]). A hidden category is left out of the Live TV home. Back calls [onBack].
 */
@Composable
fun LiveCategoryChooserScreen(onBack: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    BackHandler(onBack = onBack)
    val counts by viewModel.liveCategories.collectAsState()
    val hidden by viewModel.hiddenLiveCategories.collectAsState()
    val filter by viewModel.liveCategoryQuery.collectAsState()
    val categories = counts.map { it.name }
    // The filter is trimmed and matched anywhere in the name, ignoring case; a blank filter keeps
    // all categories.
    val filtered = categories.filter { it.contains(filter.trim(), ignoreCase = true) }
    // The count covers every category, filtered or not. Each action is remembered per view model,
    // so recomposing hands the scaffold the same objects, and a new view model gets new ones.
    val content = settingsScreenScaffold(
        categories.count { it in hidden },
        "Choose categories",
        "Hidden categories are left out of Live TV.",
        filter,
        "No category matches the filter.",
        categories,
        filtered,
        hidden,
        remember(viewModel) { CategoryVisibilityAction(1, viewModel) },
        remember(viewModel) { SettingsFilterAdapter(2, viewModel) },
        remember(viewModel) { SettingsFilterAdapter(3, viewModel) },
        remember(viewModel) { CategoryVisibilityToggle(1, viewModel) },
    )
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.padding(24.dp)) { content() }
    }
}
