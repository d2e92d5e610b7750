/*
 * Builds the rows of a lazy list for a movie and series browsing screen, using state snapshots and
 * callbacks supplied by its caller. FlixListContent is passed as the LazyListScope content lambda,
 * and each invoke reads the current State values and emits keyed items. In front-page mode it
 * adds, in order, a hero, continue watching, TMDB rows filtered to library matches with a retry
 * and notice, recommendations, and then either catalog rows or a loading placeholder. Otherwise it
 * emits the plain library in a list, grid or grouped layout. Focus and expansion are shared
 * through focusedKey and expandedKey, and menu targets through MutableState fields that the
 * callbacks write and the item composables receive.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tmdb.TmdbTitle

/**
 * Content of the Flix screen's LazyColumn: either the front page (hero, continue watching,
 * TMDB sections, recommendations and catalog rows) or the plain movie / series library.
 */
class FlixListContent(
    val isFrontPage: Boolean,
    val heroSlides: List<Any?>,
    val heroFocus: FocusRequester,
    val onMovieOpen: (Any?) -> Unit,
    val movieRows: List<FlixRow>,
    val seriesRows: List<FlixRow>,
    val viewModel: FlixViewModel,
    val onMovieMenu: (Any?) -> Unit,
    val seriesList: List<FlixItem>,
    val seriesGrid: List<List<FlixItem>>,
    val seriesGroups: Map<String, List<FlixItem>>,
    val movieGroups: List<Map.Entry<String, List<FlixItem>>>,
    val movieList: List<FlixItem>,
    val movieGrid: List<List<FlixItem>>,
    val tabState: State<FlixTab>,
    val moviesLoaded: State<Boolean>,
    val seriesLoading: State<Boolean>,
    val loadedSeries: State<List<Any?>>,
    val heroMovies: List<Any?>,
    val onPlay: (Any?) -> Unit,
    val heroSeries: List<Any?>,
    val focusedKey: MutableState<String?>,
    val expandedKey: MutableState<String?>,
    val listState: LazyListState,
    val coroutineScope: CoroutineScope,
    val continueMovies: State<List<Any?>>,
    val continueSeries: State<List<Any?>>,
    val continueSeriesCards: State<List<Any?>>,
    val onSeriesCardOpen: (Any?) -> Unit,
    val seriesCardTarget: MutableState<Any?>,
    val continueMenuTarget: MutableState<Any?>,
    val seriesMenuTarget: MutableState<Any?>,
    val showContinueManager: MutableState<Boolean>,
    val movieMatchesState: State<Map<Int, Any?>>,
    val seriesMatchesState: State<Map<Int, Any?>>,
    val tmdbNotice: State<String?>,
    val trendingFailed: State<Boolean>,
    val trendingMoviesState: State<List<TmdbTitle>>,
    val trendingSeriesState: State<List<TmdbTitle>>,
    val popularMoviesState: State<List<TmdbTitle>>,
    val popularSeriesState: State<List<TmdbTitle>>,
    val topRatedMoviesState: State<List<TmdbTitle>>,
    val topRatedSeriesState: State<List<TmdbTitle>>,
    val trendingWindowState: State<String>,
    val recommendedMoviesState: State<List<Any?>>,
    val recommendedSeriesState: State<List<Any?>>,
    val onMovieAction: Function<Unit>,
    val movieProgress: State<Any?>,
    val favoriteMovies: State<Any?>,
    val watchedMovies: State<Any?>,
    val movieDownloads: State<Any?>,
    val favoriteSeries: Set<Any?>,
    val seriesProgress: State<Any?>,
    val watchedSeries: State<Any?>,
    val seriesDownloads: State<Any?>,
    val layoutMode: State<String?>,
) : (LazyListScope) -> Unit {

    // Emits the items for one pass. Plain values such as the row lists and matches are read once
    // into locals, so the layout reflects a single snapshot. The callbacks instead re-read
    // tabState when they fire, so a click acts on the tab that is current at that moment.
    override fun invoke(scope: LazyListScope) {
        if (isFrontPage) {
            val tab = tabState.value
            // The catalog part counts as loaded on the movie tab once moviesLoaded is true. On any
            // other tab it is loaded when series are not loading, or when some series already
            // arrived. For example, with seriesLoading true and three loaded series, it is still
            // treated as loaded, so partial results show instead of the placeholder.
            val contentLoaded = if (tabState.value == FlixTab.MOVIES) {
                moviesLoaded.value
            } else {
                !seriesLoading.value || loadedSeries.value.isNotEmpty()
            }

            // Hero callbacks receive the index of the slide.
            val onHeroPlay: (Int) -> Unit = { index ->
                if (tabState.value == FlixTab.MOVIES) {
                    // On the movie tab, play starts the movie at the slide index. getOrNull makes
                    // an out-of-range index a no-op.
                    heroMovies.getOrNull(index)?.let(onPlay)
                } else {
                    // On the series tab, play expands the series instead, keyed by its toString.
                    // Focus is cleared first so only the expansion is highlighted. An out-of-range
                    // index yields null and so collapses any expanded series.
                    focusedKey.value = null
                    expandedKey.value = heroSeries.getOrNull(index)?.toString()
                }
            }
            // Opening a hero slide only does something on the movie tab; on other tabs the
            // callback is a no-op.
            val onHeroOpen: (Int) -> Unit = { index ->
                if (tabState.value == FlixTab.MOVIES) {
                    heroMovies.getOrNull(index)?.let(onMovieOpen)
                }
            }
            // A null label is passed on the series tab, while onHeroMoreInfo still resolves items
            // from either hero list.
            val moreInfoLabel = if (tabState.value == FlixTab.MOVIES) "More Info" else null
            val onHeroMoreInfo: (Int) -> Unit = { index ->
                val item = if (tabState.value == FlixTab.MOVIES) heroMovies.getOrNull(index) else heroSeries.getOrNull(index)
                if (item != null) {
                    viewModel.showDetails(item)
                }
            }
            // scrollToItem is a suspend function, so it runs in coroutineScope. Scrolling to index
            // 0 brings the hero, the first item when present, fully into view when it gains focus.
            val onHeroFocused: () -> Unit = {
                coroutineScope.launch { listState.scrollToItem(0) }
            }
            // The movie tab uses continueMovies and any other tab uses continueSeries. The
            // series-specific cards are read separately below.
            val continueWatching = if (tabState.value == FlixTab.MOVIES) {
                continueMovies.value
            } else {
                continueSeries.value
            }
            val seriesCards = continueSeriesCards.value
            val onContinuePlay: (Any?) -> Unit = { item -> onPlay(item) }
            // Focus is cleared and the card is recorded in seriesCardTarget before the caller's
            // open callback runs, so that callback can read the target.
            val onSeriesCardClick: (Any?) -> Unit = { item ->
                focusedKey.value = null
                seriesCardTarget.value = item
                onSeriesCardOpen(item)
            }
            val onContinueMenu: (Any?) -> Unit = { item -> continueMenuTarget.value = item }
            // The menu opens only for cards whose item is present in loadedSeries. Otherwise
            // seriesMenuTarget is left unchanged.
            val onSeriesCardMenu: (Any?) -> Unit = { item ->
                if (item in loadedSeries.value) {
                    seriesMenuTarget.value = item
                }
            }
            val onManageContinue: () -> Unit = { showContinueManager.value = true }
            // The focused key is only highlighted while no series is expanded.
            val selectedKey = if (expandedKey.value == null) focusedKey.value else null
            val onFocusChange: (String?) -> Unit = { key -> focusedKey.value = key }
            // Opening a series from a TMDB row works like the hero: focus is cleared and the
            // item's toString becomes the expanded key.
            val onSeriesOpen: (Any?) -> Unit = { item ->
                focusedKey.value = null
                expandedKey.value = item?.toString()
            }
            val movieMatches = movieMatchesState.value
            val seriesMatches = seriesMatchesState.value
            val notice = tmdbNotice.value
            val showTrendingRetry = trendingFailed.value
            val onRetryTrending: () -> Unit = viewModel::refreshTrending
            val trendingMovies: Iterable<TmdbTitle> = trendingMoviesState.value
            val trendingSeries: Iterable<TmdbTitle> = trendingSeriesState.value
            val popularMovies: Iterable<TmdbTitle> = popularMoviesState.value
            val popularSeries: Iterable<TmdbTitle> = popularSeriesState.value
            val topRatedMovies: Iterable<TmdbTitle> = topRatedMoviesState.value
            val topRatedSeries: Iterable<TmdbTitle> = topRatedSeriesState.value
            val trendingWindow = trendingWindowState.value
            val onTrendingWindowChange: (String) -> Unit = viewModel::setTrendingWindow
            val onSeriesMenu: (Any?) -> Unit = { item -> seriesMenuTarget.value = item }
            // Recommendations for the other tab are replaced with an empty list, so their rows are
            // skipped below.
            val recommendedMovies = if (tabState.value == FlixTab.MOVIES) recommendedMoviesState.value else emptyList()
            val recommendedSeries = if (tabState.value == FlixTab.SERIES) recommendedSeriesState.value else emptyList()
            // Shared card builders let recommended and catalog rows render items the same way for
            // each tab.
            val movieCard: @Composable (Any?) -> Unit = { item ->
                MovieCard(
                    item, onMovieOpen, onPlay, onMovieAction, movieProgress, favoriteMovies,
                    watchedMovies, movieDownloads, onMovieMenu,
                )
            }
            val seriesCard: @Composable (Any?) -> Unit = { item ->
                SeriesCard(
                    item, favoriteSeries, focusedKey, expandedKey, viewModel, seriesProgress,
                    watchedSeries, seriesDownloads, seriesMenuTarget,
                )
            }

            // Only TMDB titles that exist in the library are shown.
            val matchedTrendingMovies = trendingMovies.filter { movieMatches.containsKey(it.id) }
            val matchedPopularMovies = popularMovies.filter { movieMatches.containsKey(it.id) }
            val matchedTopRatedMovies = topRatedMovies.filter { movieMatches.containsKey(it.id) }
            val matchedTrendingSeries = trendingSeries.filter { seriesMatches.containsKey(it.id) }
            val matchedPopularSeries = popularSeries.filter { seriesMatches.containsKey(it.id) }
            val matchedTopRatedSeries = topRatedSeries.filter { seriesMatches.containsKey(it.id) }

            // The hero is emitted only when there are slides. heroFocus is handed to it, so focus
            // requests on it only have a target in that case.
            if (heroSlides.isNotEmpty()) {
                scope.item(key = "front:hero") {
                    FrontHero(
                        heroSlides, tab, heroFocus, onHeroPlay, onHeroMoreInfo, moreInfoLabel,
                        onHeroOpen, onHeroFocused,
                    )
                }
            }
            // The row appears when the tab's continue list has entries. On the series tab it also
            // appears when only series cards exist. && binds tighter than ||, so the series-card
            // test applies only to the series tab.
            if (continueWatching.isNotEmpty() || tab == FlixTab.SERIES && seriesCards.isNotEmpty()) {
                scope.item(key = "front:continue:header") {
                    ContinueWatchingHeader(onManageContinue)
                }
                scope.item(key = "front:continue") {
                    ContinueWatchingRow(
                        tab, seriesCards, selectedKey, onFocusChange, onSeriesCardClick,
                        onSeriesCardMenu, continueWatching, onContinuePlay, onContinueMenu,
                    )
                }
            }
            // The movie and series branches reuse the same "front:" keys. Only one branch runs per
            // pass, so keys stay unique, which LazyList requires: duplicate keys throw.
            if (tab == FlixTab.MOVIES) {
                // The retry item is shown whenever the trending load failed, independent of
                // whether any matched rows exist.
                if (showTrendingRetry) {
                    scope.item(key = "front:trending-retry") { TrendingRetry(onRetryTrending) }
                }
                // The trending header, with its window switch, is emitted only together with a
                // non-empty matched row. So switching the window is unavailable while no trending
                // title matches the library.
                if (matchedTrendingMovies.isNotEmpty()) {
                    scope.item(key = "front:trending:header") {
                        TrendingHeader(trendingWindow, onTrendingWindowChange)
                    }
                    scope.item(key = "front:trending") {
                        MovieTitleRow(matchedTrendingMovies, movieMatches, selectedKey, onFocusChange, onMovieOpen, onMovieMenu)
                    }
                }
                if (matchedPopularMovies.isNotEmpty()) {
                    scope.item(key = "front:popular:header") { PopularMoviesHeader() }
                    scope.item(key = "front:popular") {
                        MovieTitleRow(matchedPopularMovies, movieMatches, selectedKey, onFocusChange, onMovieOpen, onMovieMenu)
                    }
                }
                if (matchedTopRatedMovies.isNotEmpty()) {
                    scope.item(key = "front:top:header") { TopRatedMoviesHeader() }
                    scope.item(key = "front:top") {
                        MovieTitleRow(matchedTopRatedMovies, movieMatches, selectedKey, onFocusChange, onMovieOpen, onMovieMenu)
                    }
                }
                // The notice shows only when it is non-null and all three matched movie rows are
                // empty. It takes the place of the TMDB rows rather than appearing beside them.
                if (notice != null && matchedTrendingMovies.isEmpty() && matchedPopularMovies.isEmpty() && matchedTopRatedMovies.isEmpty()) {
                    scope.item(key = "front:tmdb-notice") { TmdbNotice(notice) }
                }
                if (recommendedMovies.isNotEmpty()) {
                    scope.item(key = "front:recommended:header") { RecommendedMoviesHeader() }
                    scope.item(key = "front:recommended") {
                        RecommendedRow(recommendedMovies, selectedKey, onFocusChange, movieCard)
                    }
                }
            } else {
                // Mirrors the movie branch using the series lists, seriesMatches and onSeriesOpen,
                // so TMDB series expand in place rather than opening a movie screen.
                if (showTrendingRetry) {
                    scope.item(key = "front:trending-retry") { TrendingRetry(onRetryTrending) }
                }
                if (matchedTrendingSeries.isNotEmpty()) {
                    scope.item(key = "front:trending:header") {
                        TrendingHeader(trendingWindow, onTrendingWindowChange)
                    }
                    scope.item(key = "front:trending") {
                        SeriesTitleRow(matchedTrendingSeries, seriesMatches, selectedKey, onFocusChange, onSeriesOpen, onSeriesMenu)
                    }
                }
                if (matchedPopularSeries.isNotEmpty()) {
                    scope.item(key = "front:popular:header") { PopularSeriesHeader() }
                    scope.item(key = "front:popular") {
                        SeriesTitleRow(matchedPopularSeries, seriesMatches, selectedKey, onFocusChange, onSeriesOpen, onSeriesMenu)
                    }
                }
                if (matchedTopRatedSeries.isNotEmpty()) {
                    scope.item(key = "front:top:header") { TopRatedSeriesHeader() }
                    scope.item(key = "front:top") {
                        SeriesTitleRow(matchedTopRatedSeries, seriesMatches, selectedKey, onFocusChange, onSeriesOpen, onSeriesMenu)
                    }
                }
                // As on the movie tab, the notice replaces the three matched series rows only when
                // all of them are empty.
                if (notice != null && matchedTrendingSeries.isEmpty() && matchedPopularSeries.isEmpty() && matchedTopRatedSeries.isEmpty()) {
                    scope.item(key = "front:tmdb-notice") { TmdbNotice(notice) }
                }
                if (recommendedSeries.isNotEmpty()) {
                    scope.item(key = "front:recommended:header") { RecommendedSeriesHeader() }
                    scope.item(key = "front:recommended") {
                        RecommendedRow(recommendedSeries, selectedKey, onFocusChange, seriesCard)
                    }
                }
            }
            // Catalog rows wait for contentLoaded. The hero, continue watching and TMDB rows above
            // are emitted regardless, so they can appear while the catalog still loads.
            if (!contentLoaded) {
                scope.item(key = "front:loading") { FrontLoadingPlaceholder() }
            } else {
                if (tab == FlixTab.MOVIES) {
                    // Each row contributes a header and a body item keyed by its id. Row ids must
                    // therefore be unique, and must not end up equal to another row's id plus
                    // ":header" or to a "front:" key.
                    for (row in movieRows) {
                        scope.item(key = row.id + ":header") { RowHeader(row) }
                        scope.item(key = row.id) {
                            CatalogRow(row, selectedKey, onFocusChange, movieCard)
                        }
                    }
                } else {
                    for (row in seriesRows) {
                        scope.item(key = row.id + ":header") { RowHeader(row) }
                        scope.item(key = row.id) {
                            CatalogRow(row, selectedKey, onFocusChange, seriesCard)
                        }
                    }
                }
                // The empty state requires no hero slides, an empty continue list for the tab, and
                // both movieRows and seriesRows empty, whichever tab is shown. TMDB and
                // recommended rows do not count toward it.
                if (heroSlides.isEmpty() && continueWatching.isEmpty() && movieRows.isEmpty() && seriesRows.isEmpty()) {
                    scope.item(key = "front:empty") { FrontEmpty(tab) }
                }
            }
        } else {
            val tab = tabState.value
            if (tab == FlixTab.SERIES) {
                // The placeholder shows only while loading with nothing loaded yet. This is the
                // same condition under which the front page treats series content as not loaded.
                if (seriesLoading.value && loadedSeries.value.isEmpty()) {
                    scope.item { SeriesLoadingPlaceholder() }
                } else {
                    val layout = layoutMode.value
                    // layoutMode selects "LIST" or "GRID". Any other value, including null, falls
                    // through to the grouped layout.
                    if (layout == "LIST") {
                        // Items are keyed by the entry id so scroll position and item state follow
                        // an entry when the list changes. Ids must be unique within seriesList.
                        scope.items(count = seriesList.size, key = { index -> seriesList[index].id }) { index ->
                            SeriesListItem(
                                seriesList[index], focusedKey, expandedKey, seriesDownloads, watchedSeries,
                                seriesProgress, seriesMenuTarget,
                            )
                        }
                    } else if (layout == "GRID") {
                        // Each grid row is keyed by its first item's id, so every row in
                        // seriesGrid must be non-empty. contentType lets the list reuse
                        // compositions between grid rows.
                        scope.items(
                            count = seriesGrid.size,
                            key = { index -> seriesGrid[index].first().id },
                            contentType = { "series-grid-row" },
                        ) { index ->
                            SeriesGridRow(
                                seriesGrid[index], focusedKey, expandedKey, favoriteSeries, viewModel,
                                seriesProgress, watchedSeries, seriesDownloads, seriesMenuTarget,
                            )
                        }
                    } else {
                        // Groups are emitted in the map's iteration order, each as a header plus
                        // one item holding the whole group. Titles double as keys, so each title
                        // must be distinct from the others.
                        for ((title, items) in seriesGroups) {
                            scope.item(key = "series-header:" + title) { GroupHeader(title) }
                            scope.item(key = "series-group:" + title) {
                                SeriesGroup(
                                    focusedKey, expandedKey, seriesMenuTarget, seriesProgress, watchedSeries,
                                    seriesDownloads, viewModel, items, favoriteSeries,
                                )
                            }
                        }
                    }
                }
            } else if (!moviesLoaded.value) {
                // The movie library shows only a placeholder until moviesLoaded is true. There is
                // no partial display here, unlike the series path.
                scope.item { MoviesLoadingPlaceholder() }
            } else {
                val layout = layoutMode.value
                if (layout == "LIST") {
                    scope.items(count = movieList.size, key = { index -> movieList[index].id }) { index ->
                        MovieListItem(movieList[index], focusedKey, onMovieOpen, onPlay, watchedMovies, onMovieMenu)
                    }
                } else if (layout == "GRID") {
                    // As with series, each movie grid row is keyed by its first item's id, so rows
                    // must be non-empty and their first ids unique.
                    scope.items(
                        count = movieGrid.size,
                        key = { index -> movieGrid[index].first().id },
                        contentType = { "movie-grid-row" },
                    ) { index ->
                        MovieGridRow(
                            movieGrid[index], focusedKey, onMovieOpen, onPlay, onMovieAction, movieProgress,
                            favoriteMovies, watchedMovies, movieDownloads, onMovieMenu,
                        )
                    }
                } else {
                    // movieGroups is a list of entries, so groups keep the caller's order. Titles
                    // must still be unique because they form the item keys.
                    for ((title, items) in movieGroups) {
                        scope.item(key = "movie-header:" + title) { GroupHeader(title) }
                        scope.item(key = "movie-group:" + title) {
                            MovieGroup(
                                focusedKey, movieProgress, favoriteMovies, watchedMovies, movieDownloads,
                                items, onMovieOpen, onPlay, onMovieMenu, onMovieAction,
                            )
                        }
                    }
                }
            }
        }
    }
}
