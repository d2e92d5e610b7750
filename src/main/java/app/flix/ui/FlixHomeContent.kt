/*
 * Builds the Flix screen's home: the side panel of sections and categories, the front-page rows of
 * a tab, and the grid of one section. Everything is read from FlixViewModel's StateFlows collected
 * as Compose state. The front page and the grid both hand their data to FlixListContent, a
 * LazyListScope builder that takes many states; anything a screen does not use is given empty
 * lists, constant true or false states, or a shared state holding null. Clicks reach the screen
 * through FlixActions. FlixListTargets turns FlixListContent's writes to expandedKey and
 * seriesMenuTarget into openSeries calls and clears each target after it acts, so the same series
 * can be opened again.
 */
package app.flix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.country.NameNormalizer
import app.graphics.ImageOrTitle
import app.media.model.MediaType
import com.brivetor.streamla.data.network.TmdbApi
import app.ui.compose.SectionHeader
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.domain.model.WatchHistory
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import components.AppTextField
import menu.MenuEntry
import rows.FlixRowItem as RowItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.AppColors
import theme.AppDimens
import tmdb.TmdbTitle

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
 * The section and category panel: the category search, then the first commit's [HomeListBuilder]:
 * Home, My List, Watched, Recently Added and All ([CategoryRowItem]), the year and decade filters and
 * the categories in the user's order, each with its menu (move, move to top or bottom, rename, hide),
 * and the hidden ones to unhide.
 */
@Composable
fun FlixCategoryPanel(viewModel: FlixViewModel, titles: List<FlixTitle>, categories: List<String>, hidden: List<String>, modifier: Modifier) {
    // The chosen section is passed to HomeListBuilder, and a row's click changes it through
    // selectSection.
    val section by viewModel.selectedSection.collectAsState()
    // selectedYear is read as the decade and selectedYearLabel as the single year; each has its
    // own setter callback below.
    val decade by viewModel.selectedYear.collectAsState()
    val year by viewModel.selectedYearLabel.collectAsState()
    // The cast takes the rename preference as a StateFlow of category to shown name; a category
    // with no entry shows its own name.
    @Suppress("UNCHECKED_CAST")
    val renames by (viewModel.appPreferences.flixCategoryRenames as kotlinx.coroutines.flow.StateFlow<Map<String, String>>).collectAsState()
    // Holds the category whose rename dialog is open; null means no dialog.
    var renaming by remember { mutableStateOf<String?>(null) }
    // The category search: narrows the categories to those whose shown name holds it.
    var categoryQuery by remember { mutableStateOf("") }
    // A blank query keeps every category; otherwise the trimmed query is matched against the
    // renamed name, case-insensitively. For example, with "Kids" renamed "Family", " fam" keeps it
    // but "kid" does not.
    val shown = categories.filter { categoryQuery.isBlank() || (renames[it] ?: it).contains(categoryQuery.trim(), ignoreCase = true) }
    // Keeps the distinct non-null strings that extractTitle finds in the title names, sorted
    // descending as strings, and recomputes them only when the titles change.
    val years = remember(titles) { titles.mapNotNull { viewModel.extractTitle(it.name) }.distinct().sortedDescending() }
    // Integer division floors each year to its decade, so 1994 becomes 1990. Strings that are not
    // numbers are dropped, and the decades keep the descending order of the years.
    val decades = remember(years) { years.mapNotNull { it.toIntOrNull()?.let { y -> y / 10 * 10 } }.distinct() }
    // The row to focus after a move, and whether the hidden categories show.
    val focusKey = remember { mutableStateOf<String?>(null) }
    val showHidden = remember { mutableStateOf(false) }
    // focusKey is set before the move so the moved row can take focus again. The offset is
    // relative: -1 and 1 step once, while minus or plus the category count reaches the top or
    // bottom from any position. The full category list is passed, not the filtered one, so a move
    // works on the whole saved order.
    val move: (String, Int) -> Unit = { category, by -> focusKey.value = category; viewModel.moveCategory(categories, category, by) }
    // The state is kept and given to listFocusRestore, which ties the panel's focus to this list
    // state.
    val listState = rememberLazyListState()
    // A row's click picks its section among the panel's entries (the fixed rows, the shown categories).
    val entries = remember(shown) { (panelSectionIds + shown).map { CategoryItem(MenuEntry(it)) } }
    // A click looks up the matching entry and selects the section named by that entry's category
    // id.
    val select = selectMatchingItem(entries) { viewModel.selectSection(it.category.id) }
    LazyColumn(
        modifier.fillMaxHeight().background(AppColors.panelBackground).padding(vertical = 8.dp).listFocusRestore(listState), state = listState,
        contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 8.dp, bottom = 4.dp), verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // The search field is the first item; its query lives only in this composition, so it is
        // lost when the panel leaves it.
        item { CategorySearchItem(2, categoryQuery) { categoryQuery = it } }
        // The first commit's panel list: the fixed rows, the year and decade filters, the categories
        // with their menus (no row is being reordered: ""), then the hidden ones to unhide.
        HomeListBuilder(
            years, decades, shown, true, hidden, section, year, { select(MenuEntry(it)) }, { viewModel.selectedYearLabel.value = it },
            decade, { viewModel.selectYear(it) }, renames, { move(it, -1) }, { move(it, 1) }, { move(it, -categories.size) },
            { move(it, categories.size) }, "", null, { renaming = it }, { viewModel.hideCategory(it) }, {}, focusKey, showHidden,
            { viewModel.unhideCategory(it) },
        ).invoke(this)
    }
    // The dialog is pre-filled with the shown name, or the category itself when it has no rename;
    // saving writes the preference for the original category name, and closing clears renaming.
    renaming?.let { category -> RenameCategoryDialog(category, renames[category] ?: category, { viewModel.appPreferences.setFlixCategoryRename(category, it) }) { renaming = null } }
}

/**
 * Edits one category's shown name: Save passes the trimmed text on and then closes, while Cancel
 * or dismissing closes without saving.
 */
@Composable
private fun RenameCategoryDialog(category: String, current: String, onRename: (String) -> Unit, onDismiss: () -> Unit) {
    // The text is seeded once from current; the dialog leaves composition when it closes, so each
    // new opening starts again from the name shown at that time.
    var text by remember { mutableStateOf(current) }
    // Save trims the text before passing it on, so surrounding spaces are never stored.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { CategoryMenuContent.renameCategoryItem.Content() },
        text = { AppTextField(text, { text = it }, Modifier.fillMaxWidth(), label = category) },
        confirmButton = { TextButton({ onRename(text.trim()); onDismiss() }) { FlixScreenLambda.SAVE_BUTTON(this) } },
        dismissButton = { TextButton(onDismiss) { FlixScreenLambda.CANCEL_BUTTON(this) } },
    )
}

/**
 * The front page of a tab: the first commit's [FlixListContent] (continue watching, the TMDB
 * trending, popular and top-rated titles found in the playlists, recommendations, recently added,
 * then the view model's category rows: the first ten categories in the user's order, at most 20 titles each), fed from
 * the view model's flows.
 */
@Composable
fun FlixHomeRows(viewModel: FlixViewModel, series: Boolean, movies: List<FlixTitle>, folders: List<SeriesFolder>, actions: FlixActions) {
    // Kept as an updated state so FlixListContent always reads the tab of the latest composition.
    val tab = rememberUpdatedState(if (series) FlixTab.SERIES else FlixTab.MOVIES)
    // Continue-watching entries are passed on as State so FlixListContent reads them itself; they
    // also feed the recommendations and the clear-all step below.
    val continueMovies = viewModel.continueMovies.collectAsState()
    val seriesCards = viewModel.continueSeriesCards.collectAsState()
    // The window is the key into the trending maps, "day" or "week" as TrendingHeader writes it; a
    // window with no entry gives an empty list.
    val window = viewModel.trendingWindow.collectAsState()
    val movieTrending by viewModel.trending.collectAsState()
    val seriesTrending by viewModel.weeklyTv.collectAsState()
    val moviePopular by viewModel.popular.collectAsState()
    // The series counterparts come from weeklyTv, logos and cast, and each is read the same way as
    // its movie list.
    val seriesPopular by viewModel.logos.collectAsState()
    val movieTopRated by viewModel.ratings.collectAsState()
    val seriesTopRated by viewModel.cast.collectAsState()
    // Favourite and watched ids are passed as whole State objects, so the rows follow changes
    // without this function rebuilding them.
    val favourites = viewModel.favouriteIds.collectAsState()
    val watched = viewModel.watchedIds.collectAsState()
    // The TMDB lists name their titles: each one found in the library becomes a TmdbTitle under
    // the index of its local title, and the matches map that index back to the title.
    val movieKeys = remember(movies) { movies.map { NameNormalizer.matchKey(NameNormalizer.normalize(it.name)) } }
    // Keys are built in the same order as the folders, so a key's position is the folder's
    // position.
    val seriesKeys = remember(folders) { folders.map { NameNormalizer.matchKey(NameNormalizer.normalize(it.name)) } }
    // Names with no match in the library are dropped, and the rest keep TMDB's order. For example,
    // names [A, B, C] where only B matches local index 4 give one TmdbTitle with index 4 and the
    // year that extractYear reads from B.
    val found: (List<String>, List<String>, MediaType) -> List<TmdbTitle> = { names, keys, type ->
        names.mapNotNull { name -> FlixViewModel.indexOfTitle(name, null, keys)?.let { TmdbTitle(it, name, type, null, TmdbApi.extractYear(name)) } }
    }
    // The map is rebuilt from the current movies on every composition; its keys are list
    // positions, the same ones movieKeys uses, so an index found by indexOfTitle resolves back to
    // its title.
    val movieMatches = rememberUpdatedState<Map<Int, Any?>>(movies.withIndex().associate { it.index to it.value })
    val seriesMatches = rememberUpdatedState<Map<Int, Any?>>(folders.withIndex().associate { it.index to it.value })
    // Restarts whenever the continue-watching entries or the movies change, which cancels the
    // previous run; until the first result arrives, the value is an empty list.
    val recommended = produceState(emptyList<Any?>(), continueMovies.value, movies) {
        // History entries are matched to titles by channel id, and entries with no matching title
        // are left out.
        val watchedTitles = continueMovies.value.mapNotNull { entry -> movies.firstOrNull { it.id == entry.channelId } }
        // Suggestions are built off the main thread, and any failure leaves the row empty instead
        // of failing the screen.
        value = runCatching { withContext(Dispatchers.IO) { viewModel.buildSuggestions(watchedTitles) } }.getOrDefault(emptyList())
    }
    // Both newest lists are recomputed on every composition from the current titles.
    val newestMovies = viewModel.arrangeItems(movies)
    val newestSeries = FlixViewModel.sortByNewest(folders)
    val movieCategoryRows by viewModel.movieCategoryRows.collectAsState()
    val seriesCategoryRows by viewModel.seriesCategoryRows.collectAsState()
    // Gives "Recently Added" with at most 20 titles, present only when there are new titles, then
    // one row per category keyed "category:" plus its name. For example, 35 new titles and 3
    // categories give 4 rows, the first holding 20 titles.
    val rows: (List<Pair<String, List<Any>>>, List<Any>) -> List<FlixRow> = { categoryRows, newest ->
        listOfNotNull(FrontRow("recent", "Recently Added", newest.take(20)).takeIf { newest.isNotEmpty() }) +
            categoryRows.map { (category, titles) -> FrontRow("category:$category", category, titles) }
    }
    // These states are handed to FlixListContent, which writes them; expandedKey and
    // seriesMenuTarget are then acted on by FlixListTargets.
    val focusedKey = remember { mutableStateOf<String?>(null) }
    val expandedKey = remember { mutableStateOf<String?>(null) }
    val seriesMenuTarget = remember { mutableStateOf<Any?>(null) }
    val continueMenuTarget = remember { mutableStateOf<Any?>(null) }
    // FlixListContent sets this to true to ask for Clear all; the effect further down does the
    // clearing and sets it back.
    val showContinueManager = remember { mutableStateOf(false) }
    // Each tab opens at its top.
    val listState = remember(series) { LazyListState() }
    // Constant states for parameters this page does not drive: always true, never false, and none,
    // which holds null and is cast to whatever State type a parameter asks for.
    val always = remember { mutableStateOf(true) }
    val never = remember { mutableStateOf(false) }
    val none = remember { mutableStateOf<Any?>(null) }
    // Builds a LazyListScope function that the LazyColumn below runs; the hero, list, group and
    // grid inputs are empty, so only rows appear. A play given a history entry resumes it, a
    // catalog item plays, and anything else is ignored; a series card plays its next episode, or
    // its resume episode when there is none.
    val content = FlixListContent(
        isFrontPage = true, heroSlides = emptyList(), heroFocus = remember { FocusRequester() },
        onMovieOpen = { actions.openMovie(it as FlixTitle) }, movieRows = rows(movieCategoryRows, newestMovies),
        seriesRows = rows(seriesCategoryRows, newestSeries), viewModel = viewModel,
        onMovieMenu = { actions.openMovie(it as FlixTitle) }, seriesList = emptyList(), seriesGrid = emptyList(), seriesGroups = emptyMap(),
        movieGroups = emptyList(), movieList = emptyList(), movieGrid = emptyList(), tabState = tab, moviesLoaded = always,
        seriesLoading = never, loadedSeries = rememberUpdatedState(folders), heroMovies = emptyList(),
        onPlay = { item -> if (item is WatchHistory) actions.resume(item) else if (item is CatalogItem) actions.play(item) },
        heroSeries = emptyList(), focusedKey = focusedKey, expandedKey = expandedKey, listState = listState,
        coroutineScope = rememberCoroutineScope(), continueMovies = continueMovies, continueSeries = rememberUpdatedState(emptyList()),
        continueSeriesCards = seriesCards, onSeriesCardOpen = { card -> (card as ContinueSeriesCard).let { actions.play(it.nextEpisode ?: it.resumeEpisode) } },
        seriesCardTarget = remember { mutableStateOf(null) }, continueMenuTarget = continueMenuTarget, seriesMenuTarget = seriesMenuTarget,
        showContinueManager = showContinueManager, movieMatchesState = movieMatches, seriesMatchesState = seriesMatches,
        tmdbNotice = viewModel.error.collectAsState(), trendingFailed = viewModel.loadingTrending.collectAsState(),
        trendingMoviesState = rememberUpdatedState(found(movieTrending[window.value].orEmpty(), movieKeys, MediaType.MOVIE)),
        trendingSeriesState = rememberUpdatedState(found(seriesTrending[window.value].orEmpty(), seriesKeys, MediaType.TV_SERIES)),
        popularMoviesState = rememberUpdatedState(found(moviePopular, movieKeys, MediaType.MOVIE)),
        popularSeriesState = rememberUpdatedState(found(seriesPopular, seriesKeys, MediaType.TV_SERIES)),
        topRatedMoviesState = rememberUpdatedState(found(movieTopRated, movieKeys, MediaType.MOVIE)),
        topRatedSeriesState = rememberUpdatedState(found(seriesTopRated, seriesKeys, MediaType.TV_SERIES)),
        trendingWindowState = window, recommendedMoviesState = recommended, recommendedSeriesState = rememberUpdatedState(emptyList()),
        onMovieAction = {}, movieProgress = none, favoriteMovies = favourites, watchedMovies = watched, movieDownloads = none,
        favoriteSeries = favourites.value, seriesProgress = none, watchedSeries = watched, seriesDownloads = none, layoutMode = none as State<String?>,
    )
    // FlixListContent keys its rows: a row that comes in later above the first one (continue
    // watching, the TMDB lists) would leave the list on the row that was first; until the user
    // scrolls, the list goes back to its top.
    LaunchedEffect(listState) {
        // Both collectors run in this effect's coroutine, so the flag is shared with no other
        // thread.
        var scrolled = false
        // Re-evaluated each time scrolling starts or stops: it is true while scrolling or whenever
        // the list rests away from the top, and false again once the user returns exactly to the
        // top.
        launch { snapshotFlow { listState.isScrollInProgress }.collect { scrolling -> scrolled = scrolling || listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 } }
        // Every change in the item count, including the first one, jumps to item 0 unless the user
        // has scrolled, so rows that arrive late above the first do not leave the view part-way
        // down.
        snapshotFlow { listState.layoutInfo.totalItemsCount }.collect { if (!scrolled) listState.requestScrollToItem(0) }
    }
    // The same listState is used here, so the reset effect above acts on this list.
    LazyColumn(Modifier.fillMaxWidth(), state = listState, content = content)
    // Opens the series that a card click or a series long press in the rows picked.
    FlixListTargets(folders, expandedKey, seriesMenuTarget, actions)
    // "Clear all" takes the tab's Continue Watching entries off the history.
    LaunchedEffect(showContinueManager.value) {
        // The effect also runs when the flag goes back to false, and it returns here at once.
        if (!showContinueManager.value) return@LaunchedEffect
        // A card is matched to its folder by series name, and every episode of that folder is
        // forgotten, not only the one being watched; a card with no folder is skipped.
        if (series) seriesCards.value.forEach { card -> folders.firstOrNull { it.name == card.seriesName }?.episodes?.forEach { viewModel.forget(it.channel.id) } }
        else continueMovies.value.forEach { viewModel.forget(it.channelId) }
        // Resetting the flag lets the next Clear all change the key and run the effect again.
        showContinueManager.value = false
    }
    (continueMenuTarget.value as? WatchHistory)?.let { entry ->
        ContinueWatchingMenu(entry, actions.restart, { viewModel.forget(it.channelId) }) { continueMenuTarget.value = null }
    }
}

/**
 * Opens what [FlixListContent] targets: the series whose string form [expandedKey] holds (a card's
 * click), and the series of the series menu ([seriesMenuTarget], a long press), its page.
 */
@Composable
private fun FlixListTargets(folders: List<SeriesFolder>, expandedKey: MutableState<String?>, seriesMenuTarget: MutableState<Any?>, actions: FlixActions) {
    // Re-runs whenever the key changes; clearing it afterwards lets a second click on the same
    // card change it again.
    LaunchedEffect(expandedKey.value) {
        // A null key means nothing was clicked, and this covers the run caused by the clearing
        // below.
        val key = expandedKey.value ?: return@LaunchedEffect
        // The folder is found by comparing its string form with the key; with no match nothing
        // opens, but the key is still cleared.
        folders.firstOrNull { it.toString() == key }?.let(actions.openSeries)
        // Clearing here re-runs the effect, which returns at once on the null key.
        expandedKey.value = null
    }
    // Any value that is not a SeriesFolder returns without opening anything and is not cleared.
    LaunchedEffect(seriesMenuTarget.value) {
        val folder = seriesMenuTarget.value as? SeriesFolder ?: return@LaunchedEffect
        actions.openSeries(folder)
        // Clearing lets a later long press on the same series open it again.
        seriesMenuTarget.value = null
    }
}

/**
 * A Continue Watching entry's menu: watch it again from the start, or take it off the row; the
 * actions of the first commit's continue-watching sheet (app/ui3/ScreenContentLambda, kind 1).
 */
@Composable
private fun ContinueWatchingMenu(entry: WatchHistory, onRestart: (WatchHistory) -> Unit, onRemove: (WatchHistory) -> Unit, onDismiss: () -> Unit) {
    // The menu has no confirm button; each action closes it first and then runs, so the dialog is
    // gone before the action's effects show.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(entry.programTitle ?: entry.channelName) },
        text = {
            Column {
                // Closing first clears the menu target, so the restart is not shown under an open
                // menu.
                TextButton({ onDismiss(); onRestart(entry) }) { Text("Watch again from start") }
                // The removal is drawn in the error colour; the entry is forgotten by its channel
                // id.
                TextButton({ onDismiss(); onRemove(entry) }) { Text("Remove from Continue Watching", color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onDismiss) { FlixScreenLambda.CANCEL_BUTTON(this) } },
    )
}

/** The trending row's title with its window: today or this week. */
@Composable
internal fun TrendingHeader(window: String, onWindow: (String) -> Unit) {
    // The heading sits at the start and the window buttons at the end of the full width.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        SectionHeader("Trending")
        Row {
            // Only the button matching the current window is highlighted; any other window string
            // highlights neither.
            TextButton({ onWindow("day") }) { Text("Today", color = if (window == "day") AppColors.Accent else AppColors.TextSecondary) }
            TextButton({ onWindow("week") }) { Text("This Week", color = if (window == "week") AppColors.Accent else AppColors.TextSecondary) }
        }
    }
}

/** A series in Continue Watching: its picture, "Resume S01E02" or "Next: S01E03 …", and how far the episode got. */
@Composable
internal fun ContinueSeriesItem(card: ContinueSeriesCard, onClick: () -> Unit) {
    // Each card is 180 dp wide, and the whole card is clickable.
    Column(Modifier.width(180.dp).clickable(onClick = onClick)) {
        ImageOrTitle(card.seriesName, card.thumbnailUrl, Modifier.fillMaxWidth().padding(bottom = 4.dp))
        // The progress bar appears only when the card has a progress value.
        card.progress?.let { LinearProgressIndicator(progress = { it }, modifier = Modifier.fillMaxWidth()) }
        // The name and the resume label are cut to one line each so every card stays the same
        // height.
        Text(card.seriesName, color = AppColors.TextPrimary, style = MaterialTheme.typography.bodySmall, maxLines = 1)
        Text(card.label, color = AppColors.TextSecondary, style = MaterialTheme.typography.labelSmall, maxLines = 1)
    }
}

/**
 * A section as a grid: all titles, My List, watched, recently added or one category, narrowed to
 * the chosen decade or year (FlixRowLambda's filters).
 */
@Composable
fun FlixTitleGrid(viewModel: FlixViewModel, series: Boolean, section: String, movies: List<FlixTitle>, folders: List<SeriesFolder>, actions: FlixActions, downloads: FlixDownloadViewModel? = null) {
    // These are read for the section filter, so a change in favourites or watched refilters the
    // grid.
    val favourites by viewModel.favouriteIds.collectAsState()
    val watched by viewModel.watchedIds.collectAsState()
    // selectedYear is read as the decade start and selectedYearLabel as a single year; either or
    // both may narrow the list.
    val decade by viewModel.selectedYear.collectAsState()
    val year by viewModel.selectedYearLabel.collectAsState()
    // A category's titles come from the view model; the other sections narrow all titles.
    val categoryMovies by viewModel.categoryMovies.collectAsState()
    val categorySeries by viewModel.categorySeries.collectAsState()
    // Any section that is not a fixed panel id is a category, whose titles come straight from the
    // category flows rather than from filtering.
    val category = section !in panelSectionIds
    // For My List, a title counts if its own id or any of its episode ids is a favourite. For
    // Watched, its own id must be watched, or every episode id must be: a series with episodes e1
    // and e2 counts once both are watched, but not with e1 alone. A movie passes no episode ids,
    // so only its own id counts.
    val inSection: (String, String, List<String>) -> Boolean = { group, id, ids ->
        when (section) {
            "__all__", "__recently_added__" -> true
            "__favourites__" -> id in favourites || ids.any { it in favourites }
            "__watched__" -> id in watched || ids.isNotEmpty() && ids.all { it in watched }
            else -> group == section
        }
    }
    // Recomputed whenever any key changes; the grid shows an empty list until the first result.
    val shownMovies by produceState(emptyList<FlixTitle>(), movies, categoryMovies, section, favourites, watched, decade, year) {
        // For fixed sections, movies are filtered by group title and id, with no episode ids.
        var list = if (category) categoryMovies else movies.filter { inSection(it.groupTitle, it.id, emptyList()) }
        // Recently Added is reordered by arrangeItems, and only FlixTitle entries are kept from
        // the result.
        if (section == "__recently_added__") list = viewModel.arrangeItems(list).filterIsInstance<FlixTitle>()
        // FlixRowLambda variant 1 narrows by decade and variant 2 by year; when both are set, both
        // apply in turn.
        if (decade != null) list = FlixRowLambda(1, viewModel).invoke(list, decade) as List<FlixTitle>
        if (year != null) list = FlixRowLambda(2, viewModel).invoke(list, year) as List<FlixTitle>
        value = list
    }
    // A series uses its folder name as its own id and its episodes' channel ids as the episode
    // ids.
    val shownFolders = remember(folders, categorySeries, section, favourites, watched, decade, year) {
        var list = if (category) categorySeries else folders.filter { folder -> inSection(folder.groupTitle, folder.name, folder.episodes.map { it.channel.id }) }
        // The folders are narrowed by the year in their names, as FlixRowLambda narrows the titles.
        decade?.let { from -> list = list.filter { viewModel.extractTitle2(it.name)?.toIntOrNull()?.let { y -> y >= from && y < from + 10 } == true } }
        // The year label must equal the extracted year string exactly.
        year?.let { label -> list = list.filter { viewModel.extractTitle2(it.name) == label } }
        // Only Recently Added is sorted newest first; the other sections keep their order.
        if (section == "__recently_added__") FlixViewModel.sortByNewest(list) else list
    }
    val focusedKey = remember { mutableStateOf<String?>(null) }
    val expandedKey = remember { mutableStateOf<String?>(null) }
    val seriesMenuTarget = remember { mutableStateOf<Any?>(null) }
    val favouriteState = viewModel.favouriteIds.collectAsState()
    val watchedState = viewModel.watchedIds.collectAsState()
    val none = remember { mutableStateOf<Any?>(null) }
    // A section with its own layout draws its series as rows below, so the grid gets no series in
    // that case.
    val ownLayout = series && FlixViewModel.layoutForSection(section) != null
    // The section's titles in the first commit's grid layout of [FlixListContent], as many to a row as fit.
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // Columns are the width less 22 dp divided by a card plus a 10 dp gap, rounded down, with
        // at least one; a 1000 dp width with 150 dp cards gives 978 / 160, so 6 columns.
        val columns = ((maxWidth - 22.dp) / (AppDimens.cardWidth + 10.dp)).toInt().coerceAtLeast(1)
        // The grid is built by chunking the titles into rows of that many columns, each item keyed
        // by the string of its FlixRowSelector row value; layoutMode "GRID" selects the grid
        // layout, and the shared null state fills the unused inputs.
        val content = FlixListContent(
            isFrontPage = false, heroSlides = emptyList(), heroFocus = remember { FocusRequester() },
            onMovieOpen = { actions.openMovie(it as FlixTitle) }, movieRows = emptyList(), seriesRows = emptyList(), viewModel = viewModel,
            onMovieMenu = { actions.openMovie(it as FlixTitle) }, seriesList = emptyList(),
            seriesGrid = if (ownLayout) emptyList() else shownFolders.map { FlixItem(FlixRowSelector.ROW_4(it).toString(), it) }.chunked(columns), seriesGroups = emptyMap(),
            movieGroups = emptyList(), movieList = emptyList(),
            movieGrid = shownMovies.map { FlixItem(FlixRowSelector.ROW_2(it).toString(), it) }.chunked(columns),
            tabState = rememberUpdatedState(if (series) FlixTab.SERIES else FlixTab.MOVIES), moviesLoaded = rememberUpdatedState(true),
            seriesLoading = rememberUpdatedState(false), loadedSeries = rememberUpdatedState(folders), heroMovies = emptyList(),
            onPlay = { if (it is CatalogItem) actions.play(it) }, heroSeries = emptyList(), focusedKey = focusedKey, expandedKey = expandedKey,
            listState = rememberLazyListState(), coroutineScope = rememberCoroutineScope(), continueMovies = none as State<List<Any?>>,
            continueSeries = none as State<List<Any?>>, continueSeriesCards = none as State<List<Any?>>, onSeriesCardOpen = {},
            seriesCardTarget = none, continueMenuTarget = none, seriesMenuTarget = seriesMenuTarget, showContinueManager = remember { mutableStateOf(false) },
            movieMatchesState = rememberUpdatedState(emptyMap()), seriesMatchesState = rememberUpdatedState(emptyMap()), tmdbNotice = none as State<String?>,
            trendingFailed = rememberUpdatedState(false), trendingMoviesState = rememberUpdatedState(emptyList()),
            trendingSeriesState = rememberUpdatedState(emptyList()), popularMoviesState = rememberUpdatedState(emptyList()),
            popularSeriesState = rememberUpdatedState(emptyList()), topRatedMoviesState = rememberUpdatedState(emptyList()),
            topRatedSeriesState = rememberUpdatedState(emptyList()), trendingWindowState = viewModel.trendingWindow.collectAsState(),
            recommendedMoviesState = rememberUpdatedState(emptyList()), recommendedSeriesState = rememberUpdatedState(emptyList()),
            onMovieAction = {}, movieProgress = none, favoriteMovies = favouriteState, watchedMovies = watchedState, movieDownloads = none,
            favoriteSeries = favouriteState.value, seriesProgress = none, watchedSeries = watchedState, seriesDownloads = none,
            layoutMode = rememberUpdatedState("GRID"),
        )
        // The sections with a layout of their own (My List, Watched, Recently Added) draw their series as the
        // first commit's series rows (SeriesListContent's SeriesGroupRow), ten to a row, each with its download.
        val downloadStates = downloads?.downloadStates?.collectAsState()
        // Runs after every successful composition, so the view model always holds the current
        // download view model, or null when none is given.
        SideEffect { viewModel.downloadModel = downloads }
        // Series are chunked ten to a row, and their download states come from the download view
        // model, or an empty map when there is none.
        val seriesRows = seriesRowsContent(
            shownFolders.chunked(10), "", {}, actions.openSeries, { seriesMenuTarget.value = it }, viewModel,
            viewModel.seriesDetailTexts.collectAsState(), watchedState.value, viewModel.seriesProgress.collectAsState(),
            rememberUpdatedState(viewModel.seriesDownloads(shownFolders, downloadStates?.value.orEmpty())),
        )
        // The grid content comes first and the series rows follow, only for sections with their
        // own layout.
        LazyColumn(Modifier.fillMaxWidth(), contentPadding = PaddingValues(vertical = 11.dp)) { content(this); if (ownLayout) seriesRows(this) }
    }
    // As on the front page, this opens the series that a grid card click or a long press targets.
    FlixListTargets(folders, expandedKey, seriesMenuTarget, actions)
}
