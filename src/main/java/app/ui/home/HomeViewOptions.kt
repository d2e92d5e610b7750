/*
 * Draws the home's view and sort options and hosts them in the Sort dialog. EmptyPlaylistContent
 * shows the current values and reports picks through its callbacks, without changing anything
 * itself. ViewOptionsDialog collects the layout, sort mode and direction as State and hands those
 * holders to ScreenContentLambda. That body is built once per view model and drawn as the dialog's
 * first list item.
 */
package app.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import app.settings.ui.ChipRow
import app.sorting.ChannelSortMode
import com.brivetor.streamla.ui.screen.home.HomeViewModel

/**
 * The home's view options under [title]: the live TV view mode ([viewMode], set through
 * [onViewMode]), the sort modes with [sortMode] ticked (set through [onSortMode]) and the reverse
 * of the sort direction ([ascending] shows as an up arrow) through [onReverse].
 */
@Composable
fun EmptyPlaylistContent(
    title: String,
    viewMode: String,
    onViewMode: (Any) -> Unit,
    sortMode: ChannelSortMode,
    ascending: Boolean,
    onSortMode: (Any) -> Unit,
    onReverse: () -> Unit,
) {
    Column {
        Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        // The keys "GRID", "TILES" and "LIST" are the same strings HomeScreen compares when it
        // chooses between its grid and its list.
        ChipRow(listOf("GRID" to "Grid", "TILES" to "Tiles", "LIST" to "List"), viewMode) { onViewMode(it) }
        for (mode in ChannelSortMode.entries) {
            TextButton(onClick = { onSortMode(mode) }) {
                // The label comes from the enum name: a name such as NAME_DESC becomes "name desc"
                // and then "Name desc", with a check mark in front only for the current mode.
                Text((if (mode == sortMode) "\u2713 " else "") + mode.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() })
            }
        }
        TextButton(onClick = onReverse) {
            Text("Reverse order")
            Text(if (ascending) " \u2191" else " \u2193")
        }
    }
}

/**
 * The home's Sort dialog: its view options as the home's list body draws them (ScreenContentLambda
 * branch 3); a pick applies at once, Close or Back closes it.
 */
@Composable
internal fun ViewOptionsDialog(viewModel: HomeViewModel, onDone: () -> Unit) {
    val viewMode = viewModel.layoutMode.collectAsState()
    val sortMode = viewModel.currentSortMode.collectAsState()
    val ascending = viewModel.sortAscending.collectAsState()
    // Remembered per view model; because the State holders are passed in rather than their values,
    // later changes reach the body without rebuilding it.
    val body = remember(viewModel) { ScreenContentLambda("Sort channels", viewModel, viewMode, sortMode, ascending) }
    HomeDialog({}, onDone) {
        LazyColumn {
            item { body(this) }
            // MenuActionContent's folder item is added only while a category is selected, judged
            // by the flow's current value.
            if (viewModel.selectedCategory.value != null) item { MenuActionContent.appliesToFolderAction() }
        }
    }
}
