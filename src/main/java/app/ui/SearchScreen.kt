/*
 * Lays out the Flix screen from FlixViewModel state: a header row with Movies/Series chips and
 * navigation buttons, then a category panel of fixed width beside a content box. The content is
 * chosen in order: an open series shows its episodes, the home section shows rows, and any other
 * section shows a grid. All clicks on items go through one FlixActions built here, so the panels,
 * rows and grid share the same open, resume and play behaviour. Back first closes an open series
 * and only after that leaves the screen.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilterChip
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
import app.flix.ui.ContentType
import app.flix.ui.FlixActions
import app.flix.ui.FlixCategoryPanel
import app.flix.ui.FlixHomeRows
import app.flix.ui.FlixTitleGrid
import app.flix.ui.SeriesEpisodesPanel
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.WatchHistory
import com.brivetor.streamla.ui.screen.flix.FlixViewModel

/**
 * The Flix side: Movies or Series of the imported playlists. On the left the sections (Home, My
 * List, Watched, Recently Added, All), the decade and year filters and the categories in the
 * user's order, with their menus and the hidden ones; on the right the section: Home's rows
 * (continue watching, TMDB trending, popular and top rated, recently added, a row per category) or
 * a grid. A movie opens its detail page ([onOpenItem]); a series opens its seasons and episodes,
 * where an episode plays ([onPlay]); a Continue Watching film plays on from where it stopped. The actions on
 * top lead to Live TV, search, settings and profiles, Back closes the series, then [onBack].
 * A long press on a Continue Watching card offers it again from the start ([onPlayFromStart]) or off the row.
 */
@Composable
fun SearchScreen(
    onBack: () -> Unit,
    onSearch: () -> Unit,
    onLiveTv: () -> Any?,
    onSettings: () -> Unit,
    onPlay: (CatalogItem) -> Any?,
    onOpenItem: (CatalogItem, String?) -> Unit,
    onPlayFromStart: (WatchHistory) -> Any?,
    onProfiles: () -> Unit,
    viewModel: FlixViewModel = hiltViewModel(),
) {
    val type by viewModel.contentType.collectAsState()
    val section by viewModel.selectedSection.collectAsState()
    val movies by viewModel.movieRows.collectAsState()
    val series by viewModel.upcomingTitles.collectAsState()
    val openSeries by viewModel.selectedFolder.collectAsState()
    val movieCategories by viewModel.movieCategoryList.collectAsState()
    val seriesCategories by viewModel.seriesCategoryList.collectAsState()
    val categories by viewModel.shownCategories.collectAsState()
    val hiddenCategories by viewModel.appPreferences.hiddenFlixCategories.collectAsState()
    val isSeries = type == ContentType.SERIES
    // The tab's categories, the hidden ones to unhide among them.
    val all = if (isSeries) seriesCategories else movieCategories
    // Keeps the tab's own order, and hidden names that belong to the other tab are left out.
    val hidden = all.filter { it in hiddenCategories }
    // Resume finds the history entry by its channelId among the movie titles; when no title
    // matches, nothing plays.
    val actions = FlixActions(
        openMovie = { onOpenItem(it, null) },
        openSeries = { viewModel.selectFolder(it) },
        resume = { entry -> movies.firstOrNull { it.id == entry.channelId }?.let { onPlay(it) } },
        play = { onPlay(it) },
        restart = { onPlayFromStart(it) },
    )
    // This handler takes the system Back, so onBack runs only when no series is open.
    BackHandler { if (openSeries != null) viewModel.closeFolder() else onBack() }
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.padding(top = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Exactly one chip is selected at a time, as isSeries decides; picking one
                // switches the content type in the view model.
                FilterChip(!isSeries, { viewModel.selectContentType(ContentType.MOVIES) }, { Text("Movies") })
                FilterChip(isSeries, { viewModel.selectContentType(ContentType.SERIES) }, { Text("Series") })
                Row(Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
                    // onLiveTv returns a value, but onClick expects Unit, so the call is wrapped
                    // in a lambda that drops the result.
                    TextButton(onClick = { onLiveTv() }) { Text("Live TV") }
                    TextButton(onClick = onSearch) { Text("Search") }
                    TextButton(onClick = onSettings) { Text("Settings") }
                    TextButton(onClick = onProfiles) { Text("Profiles") }
                }
            }
            // weight(1f) gives the panels all the height left under the header row.
            Row(Modifier.weight(1f)) {
                FlixCategoryPanel(viewModel, movies, categories, hidden, Modifier.width(220.dp))
                Box(Modifier.weight(1f)) {
                    val folder = openSeries
                    // The order of the branches matters: an open series covers any section, so the
                    // home rows or the grid return only after closeFolder.
                    when {
                        folder != null -> SeriesEpisodesPanel(viewModel, folder, actions) { viewModel.closeFolder() }
                        // "__home__" is the Home section's key; any other key goes to the grid,
                        // which is also given a view model from hiltViewModel.
                        section == "__home__" -> FlixHomeRows(viewModel, isSeries, movies, series, actions)
                        else -> FlixTitleGrid(viewModel, isSeries, section, movies, series, actions, hiltViewModel())
                    }
                }
            }
        }
    }
}
