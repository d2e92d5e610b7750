package app.flix.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.country.NameNormalizer
import app.graphics.ImageOrTitle
import app.ui.compose.SectionHeader
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.domain.model.WatchHistory
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import components.AppTextField
import rows.FlixRowItem as RowItem
import theme.AppColors

/** What the Flix screen opens: a film's detail page, a series, a history entry to resume. */
class FlixActions(
    val openMovie: (CatalogItem) -> Unit,
    val openSeries: (SeriesFolder) -> Unit,
    val resume: (WatchHistory) -> Unit,
    val play: (CatalogItem) -> Unit,
    /** A history entry played again from the beginning. */
    val restart: (WatchHistory) -> Unit = {},
)

/**
 * The section and category panel: Home, My List, Watched, Recently Added and All
 * ([CategoryRowItem]), then the decade and year filters and the categories in the user's order,
 * each with its menu (move to top or bottom, rename, hide) and the hidden ones to unhide
 * ([CategoryGroupsScreen]).
 */
@Composable
fun FlixCategoryPanel(viewModel: FlixViewModel, titles: List<FlixTitle>, categories: List<String>, hidden: List<String>, modifier: Modifier) {
    val section by viewModel.selectedSection.collectAsState()
    val decade by viewModel.selectedYear.collectAsState()
    val year by viewModel.selectedYearLabel.collectAsState()
    @Suppress("UNCHECKED_CAST")
    val renames by (viewModel.appPreferences.flixCategoryRenames as kotlinx.coroutines.flow.StateFlow<Map<String, String>>).collectAsState()
    var renaming by remember { mutableStateOf<String?>(null) }
    // The category search: narrows the categories to those whose shown name holds it.
    var categoryQuery by remember { mutableStateOf("") }
    val shown = categories.filter { categoryQuery.isBlank() || (renames[it] ?: it).contains(categoryQuery.trim(), ignoreCase = true) }
    val years = remember(titles) { titles.mapNotNull { viewModel.extractTitle(it.name) }.distinct().sortedDescending() }
    val decades = remember(years) { years.mapNotNull { it.toIntOrNull()?.let { y -> y / 10 * 10 } }.distinct() }
    Column(modifier) {
        LazyColumn(contentPadding = PaddingValues(start = 16.dp, end = 8.dp, top = 4.dp)) {
            items(5) { kind -> with(CategoryRowItem(kind, section, null) { viewModel.selectSection(it) }) { renderRow() } }
            item { CategorySearchItem(2, categoryQuery) { categoryQuery = it } }
        }
        CategoryGroupsScreen(
            parentGroups = shown, hiddenGroups = hidden, title = section, subtitle = year,
            availableYears = years, selectedYear = decade, availableDecades = decades,
            onDecadeSelected = { viewModel.selectYear(it) }, categoryRenames = renames,
            onCategorySelected = { viewModel.selectSection(it) }, onYearSelected = { viewModel.selectedYearLabel.value = it },
            onMoveUp = { viewModel.moveCategory(categories, it, -1) }, onMoveDown = { viewModel.moveCategory(categories, it, 1) },
            onMoveToTop = { viewModel.moveCategory(categories, it, -categories.size) },
            onMoveToBottom = { viewModel.moveCategory(categories, it, categories.size) },
            onRename = { renaming = it }, onHide = { viewModel.hideCategory(it) }, onUnhide = { viewModel.unhideCategory(it) },
            errorText = null, onRetry = null, onBack = null, modifier = Modifier.weight(1f),
        )
    }
    renaming?.let { category -> RenameCategoryDialog(category, renames[category] ?: category, { viewModel.appPreferences.setFlixCategoryRename(category, it) }) { renaming = null } }
}

@Composable
private fun RenameCategoryDialog(category: String, current: String, onRename: (String) -> Unit, onDismiss: () -> Unit) {
    var text by remember { mutableStateOf(current) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { CategoryMenuContent.renameCategoryItem.Content() },
        text = { AppTextField(text, { text = it }, Modifier.fillMaxWidth(), label = category) },
        confirmButton = { TextButton({ onRename(text.trim()); onDismiss() }) { FlixScreenLambda.SAVE_BUTTON(this) } },
        dismissButton = { TextButton(onDismiss) { FlixScreenLambda.CANCEL_BUTTON(this) } },
    )
}

/**
 * The front page of a tab: continue watching, the TMDB trending, popular and top-rated titles
 * found in the playlists, recently added, then one row per category in the user's order.
 */
@Composable
fun FlixHomeRows(viewModel: FlixViewModel, series: Boolean, movies: List<FlixTitle>, folders: List<SeriesFolder>, categories: List<String>, actions: FlixActions) {
    val continueMovies by viewModel.continueMovies.collectAsState()
    val seriesCards by viewModel.continueSeriesCards.collectAsState()
    val window by viewModel.trendingWindow.collectAsState()
    val trending by (if (series) viewModel.weeklyTv else viewModel.trending).collectAsState()
    val popular by (if (series) viewModel.logos else viewModel.popular).collectAsState()
    val topRated by (if (series) viewModel.cast else viewModel.ratings).collectAsState()
    val failed by viewModel.loadingTrending.collectAsState()
    val notice by viewModel.error.collectAsState()
    val names: List<Any> = if (series) folders else movies
    val keys = remember(names) { names.map { NameNormalizer.matchKey(NameNormalizer.normalize(if (it is SeriesFolder) it.name else (it as FlixTitle).name)) } }
    val matched: (List<String>) -> List<Any> = { list -> list.mapNotNull { FlixViewModel.indexOfTitle(it, null, keys)?.let { i -> names[i] } }.distinct() }
    val row: @Composable (List<Any>) -> Unit = { items -> TitleRow(items, actions) }
    val trendingRow = matched(trending[window].orEmpty())
    val popularRow = matched(popular)
    val topRow = matched(topRated)
    // The Continue Watching entry whose menu is open (a long press on its card).
    var menuFor by remember { mutableStateOf<WatchHistory?>(null) }
    // The rows go unkeyed: rows that come in later (continue watching, the TMDB lists) then show
    // on top instead of the list holding on to the row that was first before them.
    LazyColumn(Modifier.fillMaxWidth()) {
        if (!series && continueMovies.isNotEmpty() || series && seriesCards.isNotEmpty()) {
            item {
                FlixRowItem(1) {
                    if (series) seriesCards.forEach { card -> folders.firstOrNull { it.name == card.seriesName }?.episodes?.forEach { viewModel.forget(it.channel.id) } }
                    else continueMovies.forEach { viewModel.forget(it.channelId) }
                }
            }
            item {
                LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (series) items(seriesCards, key = { FlixRowSelector.ROW_16(it)!! }) { ContinueSeriesItem(it, actions) }
                    else items(continueMovies, key = { FlixRowSelector.ROW_18(it)!! }) { entry ->
                        HistoryCardContent(0, entry, { actions.resume(entry) }, { menuFor = entry }, Modifier).Content()
                    }
                }
            }
        }
        if (failed) item { FlixRowItem(0) { viewModel.refreshTrending() } }
        if (trendingRow.isNotEmpty()) {
            item { TrendingHeader(window) { viewModel.setTrendingWindow(it) } }
            item { row(trendingRow) }
        }
        if (popularRow.isNotEmpty()) {
            item { (if (series) FlixScreenLambda.POPULAR_SERIES_ITEM else FlixScreenLambda.POPULAR_MOVIES_ITEM)(this) }
            item { row(popularRow) }
        }
        if (topRow.isNotEmpty()) {
            item { (if (series) FlixScreenLambda.TOP_RATED_SERIES_ITEM else FlixScreenLambda.TOP_RATED_MOVIES_ITEM)(this) }
            item { row(topRow) }
        }
        val tmdbNotice = notice
        if (tmdbNotice != null && trendingRow.isEmpty() && popularRow.isEmpty() && topRow.isEmpty()) {
            item { Text(tmdbNotice, color = AppColors.TextSecondary, modifier = Modifier.padding(16.dp)) }
        }
        val newest: List<Any> = if (series) FlixViewModel.sortByNewest(folders) else viewModel.arrangeItems(movies)
        if (newest.isNotEmpty()) {
            item { SectionHeader("Recently Added") }
            item { row(newest.take(20)) }
        }
        for (category in categories) {
            val inCategory = names.filter { (if (it is SeriesFolder) it.groupTitle else (it as FlixTitle).groupTitle) == category }
            if (inCategory.isEmpty()) continue
            item { SectionHeader(category) }
            item { row(inCategory) }
        }
    }
    menuFor?.let { entry -> ContinueWatchingMenu(entry, actions.restart, { viewModel.forget(it.channelId) }) { menuFor = null } }
}

/**
 * A Continue Watching entry's menu: watch it again from the start, or take it off the row; the
 * actions of the first commit's continue-watching sheet (app/ui3/ScreenContentLambda, kind 1).
 */
@Composable
private fun ContinueWatchingMenu(entry: WatchHistory, onRestart: (WatchHistory) -> Unit, onRemove: (WatchHistory) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(entry.programTitle ?: entry.channelName) },
        text = {
            Column {
                TextButton({ onDismiss(); onRestart(entry) }) { Text("Watch again from start") }
                TextButton({ onDismiss(); onRemove(entry) }) { Text("Remove from Continue Watching", color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onDismiss) { FlixScreenLambda.CANCEL_BUTTON(this) } },
    )
}

/** The trending row's title with its window: today or this week. */
@Composable
private fun TrendingHeader(window: String, onWindow: (String) -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        SectionHeader("Trending")
        Row {
            TextButton({ onWindow("day") }) { Text("Today", color = if (window == "day") AppColors.Accent else AppColors.TextSecondary) }
            TextButton({ onWindow("week") }) { Text("This Week", color = if (window == "week") AppColors.Accent else AppColors.TextSecondary) }
        }
    }
}

/** A row of films ([FlixRowsSection]) or of series ([FlixSeriesRowsSection]). */
@Composable
private fun TitleRow(items: List<Any>, actions: FlixActions) {
    if (items.firstOrNull() is SeriesFolder) {
        val folders = items.filterIsInstance<SeriesFolder>()
        FlixSeriesRowsSection(folders.map { RowItem(it.name) }, folders.associateBy { it.name }, "", {}, { actions.openSeries(it as SeriesFolder) }, { actions.openSeries(it as SeriesFolder) })
    } else {
        val titles = items.filterIsInstance<FlixTitle>()
        FlixRowsSection(titles.map { RowItem(it.id) }, titles.associateBy { it.id }, "", {}, { actions.openMovie(it as FlixTitle) }, { actions.openMovie(it as FlixTitle) })
    }
}

/** A series in Continue Watching: its picture, "Resume S01E02" or "Next: S01E03 …", and how far the episode got. */
@Composable
private fun ContinueSeriesItem(card: ContinueSeriesCard, actions: FlixActions) {
    Column(Modifier.width(180.dp).clickable { actions.play(card.nextEpisode ?: card.resumeEpisode) }) {
        ImageOrTitle(card.seriesName, card.thumbnailUrl, Modifier.fillMaxWidth().padding(bottom = 4.dp))
        card.progress?.let { LinearProgressIndicator(progress = { it }, modifier = Modifier.fillMaxWidth()) }
        Text(card.seriesName, color = AppColors.TextPrimary, style = MaterialTheme.typography.bodySmall, maxLines = 1)
        Text(card.label, color = AppColors.TextSecondary, style = MaterialTheme.typography.labelSmall, maxLines = 1)
    }
}

/**
 * A section as a grid: all titles, My List, watched, recently added or one category, narrowed to
 * the chosen decade or year (FlixRowLambda's filters).
 */
@Composable
fun FlixTitleGrid(viewModel: FlixViewModel, series: Boolean, section: String, movies: List<FlixTitle>, folders: List<SeriesFolder>, actions: FlixActions) {
    val favourites by viewModel.favouriteIds.collectAsState()
    val watched by viewModel.watchedIds.collectAsState()
    val decade by viewModel.selectedYear.collectAsState()
    val year by viewModel.selectedYearLabel.collectAsState()
    val inSection: (String, String, List<String>) -> Boolean = { group, id, ids ->
        when (section) {
            "__all__", "__recently_added__" -> true
            "__favourites__" -> id in favourites || ids.any { it in favourites }
            "__watched__" -> id in watched || ids.isNotEmpty() && ids.all { it in watched }
            else -> group == section
        }
    }
    val shownMovies by produceState(emptyList<FlixTitle>(), movies, section, favourites, watched, decade, year) {
        var list = movies.filter { inSection(it.groupTitle, it.id, emptyList()) }
        if (section == "__recently_added__") list = viewModel.arrangeItems(list).filterIsInstance<FlixTitle>()
        if (decade != null) list = FlixRowLambda(1, viewModel).invoke(list, decade) as List<FlixTitle>
        if (year != null) list = FlixRowLambda(2, viewModel).invoke(list, year) as List<FlixTitle>
        value = list
    }
    val shownFolders = remember(folders, section, favourites, watched) {
        val list = folders.filter { folder -> inSection(folder.groupTitle, folder.name, folder.episodes.map { it.channel.id }) }
        if (section == "__recently_added__") FlixViewModel.sortByNewest(list) else list
    }
    LazyVerticalGrid(GridCells.Adaptive(140.dp), contentPadding = PaddingValues(16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        if (series) {
            items(shownFolders, key = { FlixRowSelector.ROW_4(it)!! }) { folder ->
                FlixItemCard(RowItem(folder.name), folder, { actions.openSeries(folder) }, { actions.openSeries(folder) })
            }
        } else {
            items(shownMovies, key = { FlixRowSelector.ROW_2(it)!! }) { title ->
                FlixItemCard(RowItem(title.id), title, { actions.openMovie(title) }, { actions.openMovie(title) })
            }
        }
    }
}
