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
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * Settings → Movies & Series → Arrange categories, from the first commit's SettingsViewModel parts:
 * the Movies and the Series categories in their saved order ([SettingsViewModel.liveCategoriesSorted],
 * [SettingsViewModel.seriesCategoriesSorted], the order the Flix home's "Move to top" writes); Up and
 * Down move one place ([CategoryToggleHandler] kind 0 → [SettingsViewModel.moveCategory]). Back
 * calls [onBack].
 */
@Composable
fun FlixCategoryArrangeScreen(onBack: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    BackHandler(onBack = onBack)
    val movies by viewModel.liveCategoriesSorted.collectAsState()
    val series by viewModel.seriesCategoriesSorted.collectAsState()
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.padding(24.dp)) {
            Text("Arrange categories", style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(12.dp))
            Row {
                CategoryOrderList("Movies", movies, true, viewModel, Modifier.weight(1f))
                Spacer(Modifier.width(24.dp))
                CategoryOrderList("Series", series, false, viewModel, Modifier.weight(1f))
            }
        }
    }
}

/** One content type's categories in order; [movies] picks the movie or the series order. */
@Composable
private fun CategoryOrderList(title: String, names: List<String>, movies: Boolean, viewModel: SettingsViewModel, modifier: Modifier) {
    LazyColumn(modifier) {
        item { Text(title, style = MaterialTheme.typography.titleMedium) }
        items(names, key = { it }) { name ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(name, Modifier.weight(1f))
                TextButton(onClick = { CategoryToggleHandler(viewModel, movies, name, 0)(-1) }) { Text("Up") }
                TextButton(onClick = { CategoryToggleHandler(viewModel, movies, name, 0)(1) }) { Text("Down") }
            }
        }
    }
}
