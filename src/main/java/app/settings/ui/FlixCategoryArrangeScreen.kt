/*
 * Collects the Movies and Series category orders and the saved renames from the view model, then
 * lays the two lists side by side with equal width under a title. Three remembered states are
 * shared by both lists: the row that is open, the category being renamed and the text typed for
 * it. CategoryListItem reads and sets them, and the screen shows the rename field whenever a
 * category is being renamed. Saving writes the trimmed text as that category's rename and closes
 * the field.
 */
package app.settings.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import components.AppTextField
import kotlinx.coroutines.flow.StateFlow

/**
 * Settings → Movies & Series → Arrange categories, from the first commit's SettingsViewModel parts:
 * the Movies and the Series categories in their saved order ([SettingsViewModel.liveCategoriesSorted],
 * [SettingsViewModel.seriesCategoriesSorted], the order the Flix home's "Move to top" writes), each
 * drawn by the first commit's [CategoryListItem]: Up and Down move one place, its opened actions move
 * it to the top or the bottom ([CategoryToggleHandler] → [SettingsViewModel.moveCategory]), rename it
 * (the name field above the lists, saved as the Flix home's rename) or reset its name. Back calls
 * [onBack].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun FlixCategoryArrangeScreen(onBack: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    // Back is handled here, so leaving this screen always goes through onBack.
    BackHandler(onBack = onBack)
    val movies by viewModel.liveCategoriesSorted.collectAsState()
    val series by viewModel.seriesCategoriesSorted.collectAsState()
    // The renames flow is read as a map from category name to shown name; the cast is unchecked,
    // so the flow must really hold such a map.
    val renames = (viewModel.appPreferences.flixCategoryRenames as StateFlow<Map<String, String>>).collectAsState()
    // The opened row, the category being renamed and the name typed for it.
    val expanded = remember { mutableStateOf<String?>(null) }
    val renaming = remember { mutableStateOf<String?>(null) }
    val renameText = remember { mutableStateOf("") }
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.padding(24.dp)) {
            Text("Arrange categories", style = MaterialTheme.typography.headlineSmall)
            // The rename field exists only while a category is being renamed, and it is rebuilt
            // for whichever category that is.
            renaming.value?.let { category ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AppTextField(renameText.value, { renameText.value = it }, Modifier.weight(1f), label = "New name for $category")
                    // Save resets only renaming, which removes the field; renameText stays as it
                    // was typed.
                    TextButton(onClick = {
                        // A blank name or the category's own clears the rename.
                        viewModel.appPreferences.setFlixCategoryRename(category, renameText.value.trim())
                        renaming.value = null
                    }) { Text("Save") }
                }
            }
            Spacer(Modifier.height(12.dp))
            Row {
                // The flag true picks the movie order and false the series order; both lists get
                // the same shared states, so they share one open row and one rename in progress.
                CategoryOrderList("Movies", movies, true, viewModel, renames, expanded, renaming, renameText, Modifier.weight(1f))
                Spacer(Modifier.width(24.dp))
                CategoryOrderList("Series", series, false, viewModel, renames, expanded, renaming, renameText, Modifier.weight(1f))
            }
        }
    }
}

/** One content type's categories in order; [movies] picks the movie or the series order. */
@Composable
private fun CategoryOrderList(
    title: String,
    names: List<String>,
    movies: Boolean,
    viewModel: SettingsViewModel,
    renames: State<Map<String, String>>,
    expanded: MutableState<String?>,
    renaming: MutableState<String?>,
    renameText: MutableState<String>,
    modifier: Modifier,
) {
    // rememberUpdatedState keeps the newest names list behind a stable State, so the item actions
    // read the current order even if a row was drawn from an older list.
    val order = rememberUpdatedState(names)
    LazyColumn(modifier) {
        item { Text(title, style = MaterialTheme.typography.titleMedium) }
        // Items are keyed by category name, so the names in one list must be distinct; a repeated
        // name would give two items the same key.
        items(names.size, key = { names[it] }) { index ->
            CategoryListItem(names, viewModel, movies, renames, order, expanded, renaming, renameText, index)
        }
    }
}
