package com.brivetor.streamla.ui.screen.flix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.country.CategoryNames
import app.country.NameNormalizer
import app.flix.ui.ActorSearch
import app.flix.ui.BackdropLoader
import app.flix.ui.CachedTitleLoader
import app.flix.ui.CategoryLoader
import app.flix.ui.ContinueSeriesCard
import app.flix.ui.FlixRowLambda
import app.flix.ui.FlixDownloadSeriesAction
import app.download.DownloadSnapshot
import app.download.DownloadedState
import app.download.DownloadingState
import app.download.FailedState
import app.download.QueuedState
import com.brivetor.streamla.domain.model.WatchProgress
import app.flix.ui.ContentType
import app.flix.ui.FavoriteSyncTask
import app.flix.ui.FlixSection
import app.flix.ui.ItemPosterLoader
import app.flix.ui.MovieCacheLoadCoroutine
import app.flix.ui.MovieTmdbCacheUpdater
import app.flix.ui.RecommendSeed
import app.flix.ui.RecordWatchHistory
import app.flix.ui.SeriesArtLoader
import app.flix.ui.SeriesEpisode
import app.flix.ui.SeriesFolder
import app.flix.ui.SeriesTmdbCacheUpdater
import app.flix.ui.SimilarMoviesLoader
import app.flix.ui.TrailerLoadCoroutine
import app.flix.ui.buildChannelList
import app.flix.ui.byContentType
import app.flix.ui.contentFilter
import app.flix.ui.flixLoad
import app.flix.ui.syncWatchHistory
import app.prefs.StreamlaPreferences
import app.sync.SeriesCoverLookup
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.data.network.WatchmodeApi
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.SeriesArtRepository
import com.brivetor.streamla.data.repository.TmdbArtwork
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import com.brivetor.streamla.data.repository.TmdbMediaDetails
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.CatalogItemKt
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.domain.model.WatchHistory
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The Flix screens' state: the movies and series of the imported playlists, their search and
 * filters, and the TMDB artwork, details, trailers and recommendations looked up for them.
 */
@OptIn(FlowPreview::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@HiltViewModel
class FlixViewModel @Inject constructor(
    val channelRepository: ChannelRepository,
    val profileRepository: ProfileRepository,
    val watchHistoryRepository: WatchHistoryRepository,
    val favoriteRepository: FavoriteRepository,
    val tmdbApi: TmdbApi,
    watchmodeApi: WatchmodeApi,
    val tmdbCache: TmdbCacheRepository,
    val appPreferences: StreamlaPreferences,
    val seriesArt: SeriesArtRepository,
) : ViewModel() {

    // ── Browsing ──

    val contentType = MutableStateFlow(ContentType.MOVIES)

    /** "__home__", "__all__", "__favourites__", "__watched__", "__recently_added__" or a category. */
    val selectedSection = MutableStateFlow("__home__")

    val selectedFolderId = MutableStateFlow<String?>(null)

    /** Start of the chosen decade, e.g. 1990. */
    val selectedYear = MutableStateFlow<Int?>(null)

    /** The chosen year, e.g. "2019". */
    val selectedYearLabel = MutableStateFlow<String?>(null)

    /** The chosen sort of the title grids. */
    val currentSection = MutableStateFlow(FlixSection.NAME)

    val showContinueWatching = MutableStateFlow(false)

    /** The grid layout chosen for a section that has its own; null follows the content type's. */
    val layoutMode = MutableStateFlow<String?>(null)

    val filterExpanded = MutableStateFlow(false)

    val selectedItem = MutableStateFlow<CatalogItem?>(null)

    val selectedFolder = MutableStateFlow<SeriesFolder?>(null)

    val movieCategories: Flow<List<String>> by lazy { CategoryLoader(this, 1)() as Flow<List<String>> }

    val seriesCategories: Flow<List<String>> by lazy { CategoryLoader(this, 3)() as Flow<List<String>> }

    /** The movie categories, held for the screens. */
    val movieCategoryList: StateFlow<List<String>> by lazy { movieCategories.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList()) }

    /** The series categories, held for the screens. */
    val seriesCategoryList: StateFlow<List<String>> by lazy { seriesCategories.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList()) }

    /** Movies of the imported playlists, hidden categories and titles left out. */
    val movieRows: StateFlow<List<FlixTitle>> by lazy {
        (CategoryLoader(this, 2)() as Flow<List<FlixTitle>>)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /**
     * Series of the imported playlists, their episodes grouped into one folder per series, with the
     * covers their Xtream panels give (again when new covers are stored).
     */
    val upcomingTitles: StateFlow<List<SeriesFolder>> by lazy {
        combine(CategoryLoader(this, 4)() as Flow<List<FlixTitle>>, seriesArt.coverVersion) { titles, _ -> withCovers(buildChannelList(titles)) }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /** The category order of the shown content type, as the user arranged it (picked by [byContentType]). */
    val categoryOrder: StateFlow<List<String>> =
        combine(appPreferences.flixMovieCategoryOrder, appPreferences.flixSeriesCategoryOrder, contentType, flowOf(null), byContentType<List<String>>())
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The categories of the shown content type as the panel and the front page list them: hidden ones
     * left out, in the user's order (new ones after), else by name ([contentFilter] 11).
     */
    val shownCategories: StateFlow<List<String>> by lazy {
        combine(
            combine(movieCategoryList, seriesCategoryList, contentType, flowOf(null), byContentType<List<String>>()),
            categoryOrder, appPreferences.hiddenFlixCategories, contentFilter<List<String>, List<String>, Set<String>, List<String>>(11),
        ).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /** The front page's movie rows: the first ten shown categories, at most 20 titles each ([contentFilter] 7). */
    val movieCategoryRows: StateFlow<List<Pair<String, List<FlixTitle>>>> by lazy {
        combine(movieRows, shownCategories, contentType, contentFilter<List<FlixTitle>, List<String>, ContentType, List<Pair<String, List<FlixTitle>>>>(7))
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /** The series by category. */
    private val seriesByCategory: Flow<Map<String, List<SeriesFolder>>> by lazy {
        upcomingTitles.map { folders -> folders.groupBy { CategoryNames.keyOf(it.groupTitle) } }
    }

    /** The front page's series rows, as the movie rows ([contentFilter] 8). */
    val seriesCategoryRows: StateFlow<List<Pair<String, List<SeriesFolder>>>> by lazy {
        combine(seriesByCategory, shownCategories, contentType, contentFilter<Map<String, List<SeriesFolder>>, List<String>, ContentType, List<Pair<String, List<SeriesFolder>>>>(8))
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /** The movies of the chosen category, for its grid ([contentFilter] 9). */
    val categoryMovies: StateFlow<List<FlixTitle>> by lazy {
        combine(movieRows.map { titles -> titles.groupBy { CategoryNames.keyOf(it.groupTitle) } }, selectedSection, contentType, contentFilter<Map<String, List<FlixTitle>>, String, ContentType, List<FlixTitle>>(9))
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /** The series of the chosen category, for its grid ([contentFilter] 10). */
    val categorySeries: StateFlow<List<SeriesFolder>> by lazy {
        combine(seriesByCategory, selectedSection, contentType, contentFilter<Map<String, List<SeriesFolder>>, String, ContentType, List<SeriesFolder>>(10))
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    // ── What the active profile watched and keeps ──

    /** The active profile's id (the first profile is made active when none is). */
    val activeProfileId: Flow<Long> = profileRepository.activeProfileId

    /** Ids in the active profile's My List. */
    val favouriteIds: StateFlow<Set<String>> = activeProfileId
        .flatMapLatest { favoriteRepository.observeFavoriteIds(it) }
        .map { it.toSet() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    /** Ids of the titles and episodes the active profile watched to the end. */
    val watchedIds: StateFlow<Set<String>> = activeProfileId
        .flatMapLatest { watchHistoryRepository.watchHistoryDao.getWatchedChannelIds(it) }
        .map { it.toSet() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    /** Films left part way, newest first. */
    val continueMovies: StateFlow<List<WatchHistory>> = activeProfileId
        .flatMapLatest { watchHistoryRepository.watchHistoryDao.getContinueWatchingByType(it, "MOVIE", 10) }
        .map { rows -> rows.map { it.toDomain() } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** One card per series watched lately: the episode to resume or the one that comes next. */
    val continueSeriesCards: StateFlow<List<ContinueSeriesCard>> by lazy {
        combine(
            activeProfileId.flatMapLatest { watchHistoryRepository.watchHistoryDao.getRecentByType(it, "SERIES", 50) },
            upcomingTitles,
        ) { rows, folders -> FlixRowLambda(0, this).invoke(rows.map { it.toDomain() }, folders) as List<ContinueSeriesCard> }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /** The TMDB trending window shown: "day" or "week". */
    val trendingWindow = MutableStateFlow("day")

    // ── Search ──

    val searchQueryState = MutableStateFlow("")

    /** Movies whose title holds the query, on the Movies tab; empty while the query is blank ([contentFilter] 5). */
    val searchResults: StateFlow<List<FlixTitle>> by lazy {
        combine(contentType, searchQueryState.debounce(250), movieRows, contentFilter<ContentType, String, List<FlixTitle>, List<FlixTitle>>(5))
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /** Series whose name holds the query, on the Series tab ([contentFilter] 6). */
    val seriesSearchResults: StateFlow<List<SeriesFolder>> by lazy {
        combine(contentType, searchQueryState.debounce(250), upcomingTitles, contentFilter<ContentType, String, List<SeriesFolder>, List<SeriesFolder>>(6))
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /** Local movies found in the credits of the actor searched last. */
    val genreFilter = MutableStateFlow<List<FlixTitle>>(emptyList())

    /** Local series found in the credits of the actor searched last. */
    val yearFilter = MutableStateFlow<List<SeriesFolder>>(emptyList())

    var actorSearchJob: Job? = null

    // ── TMDB lists (trending, popular, top rated), by title ──

    val isActive = MutableStateFlow(false)
    var loadJob: Job? = null

    /** True when the last load of the TMDB lists failed. */
    val loadingTrending = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)
    val trending = MutableStateFlow<Map<String, List<String>>>(emptyMap())
    val weeklyTv = MutableStateFlow<Map<String, List<String>>>(emptyMap())
    val popular = MutableStateFlow<List<String>>(emptyList())
    val ratings = MutableStateFlow<List<String>>(emptyList())
    val logos = MutableStateFlow<List<String>>(emptyList())
    val cast = MutableStateFlow<List<String>>(emptyList())

    // ── TMDB lookups per title; each key set holds the titles whose lookup was started ──

    /** Movie ratings by item id. */
    val summaryCache = ConcurrentHashMap<String, String>()

    /** Movie poster URLs by item id. */
    val folderCache = ConcurrentHashMap<String, String>()
    val requestedItems: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Movie artwork by item id. */
    val folderIdFlow = MutableStateFlow<Map<String, TmdbArtwork>>(emptyMap())
    val pendingMovies: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Series artwork by series name. */
    val folderLoadingState = MutableStateFlow<Map<String, TmdbArtwork>>(emptyMap())
    val requestedFolders: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Series ratings and poster URLs by series name. */
    val artCache = ConcurrentHashMap<String, String>()
    val trailerCache = ConcurrentHashMap<String, String>()
    val syncedSeriesKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Series details by series name. */
    val detailsCache = ConcurrentHashMap<String, TmdbMediaDetails>()
    val deletedSeriesKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Names of the series TMDB lists as similar, by series name. */
    val tvEntries = MutableStateFlow<Map<String, List<String>>>(emptyMap())
    val pendingTvEntries: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Trailer URLs by series name. */
    val trailers = MutableStateFlow<Map<String, String>>(emptyMap())
    val pendingTrailers: MutableSet<String> = ConcurrentHashMap.newKeySet()

    init {
        flixLoad(this)
        viewModelScope.launch { SeriesArtLoader(this@FlixViewModel).load() }
    }

    fun selectContentType(type: ContentType) {
        contentType.value = type
        selectedFolderId.value = null
        selectedYear.value = null
        selectedYearLabel.value = null
        selectedFolder.value = null
    }

    fun selectSection(section: String) {
        selectedSection.value = section
        selectedFolderId.value = null
        selectedYear.value = null
        selectedYearLabel.value = null
        selectedFolder.value = null
    }

    fun selectFolderId(folderId: String?) {
        selectedFolderId.value = folderId
    }

    fun selectYear(year: Int?) {
        selectedYear.value = year
    }

    fun updateSearchQuery(query: String) {
        searchQueryState.value = query
    }

    fun selectItem(item: CatalogItem) {
        selectedItem.value = item
    }

    fun selectFolder(folder: SeriesFolder) {
        selectedFolder.value = folder
    }

    /** Closes the open series. */
    fun closeFolder() {
        selectedFolder.value = null
    }

    fun setTrendingWindow(window: String) {
        trendingWindow.value = window
    }

    /** Loads the TMDB lists again after a failed load. */
    fun refreshTrending() {
        loadingTrending.value = false
        flixLoad(this)
    }

    /** The year in a title such as "Heat (1995)", as FlixRowLambda's year filters read it. */
    fun extractTitle2(name: String): String? = extractTitle(name)

    /** Marks one episode (or film) watched, or takes it off the watch history. */
    fun setWatched(item: CatalogItem, watched: Boolean) {
        if (watched) RecordWatchHistory(this, item) else forget(item.id)
    }

    /** Takes a title or episode off the active profile's watch history. */
    fun forget(id: String) {
        viewModelScope.launch { syncWatchHistory(this@FlixViewModel, id) }
    }

    /** Hides a category from Flix; its titles leave the rows. */
    fun hideCategory(category: String) = appPreferences.addHiddenFlixCategory(category)

    fun unhideCategory(category: String) = appPreferences.removeHiddenFlixCategory(category)

    /** Moves [category] within [order] (the shown categories in their order) by [by] places, or to an end. */
    fun moveCategory(order: List<String>, category: String, by: Int) {
        val list = order.toMutableList()
        val from = list.indexOf(category)
        if (from < 0) return
        list.removeAt(from)
        list.add((from + by).coerceIn(0, list.size), category)
        saveContentOrder(list)
    }

    /** Opens the detail view of a hero entry: a movie or a series folder. */
    fun showDetails(item: Any) {
        when (item) {
            is SeriesFolder -> selectFolder(item)
            is CatalogItem -> selectItem(item)
        }
    }

    /** Saves the category order of the shown content type. */
    fun saveContentOrder(order: List<String>) {
        if (contentType.value == ContentType.MOVIES) appPreferences.setFlixMovieCategoryOrder(order)
        else appPreferences.setFlixSeriesCategoryOrder(order)
    }

    /** Newest first, for the "recently added" rows. */
    fun arrangeItems(items: List<Any?>): List<CatalogItem> = items.filterIsInstance<CatalogItem>().sortedWith(CatalogItemKt.getNewestFirst())

    /** The year in a title such as "Heat (1995)". */
    fun extractTitle(name: String): String? = TmdbApi.extractYear(name)

    /** Looks up the local movies and series an actor plays in; a new search cancels the last. */
    fun searchActor(name: String) {
        actorSearchJob?.cancel()
        actorSearchJob = viewModelScope.launch { ActorSearch(this@FlixViewModel, name).search() }
    }

    // ── Lookups started by the rows as titles come into view ──

    fun launchIo(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.IO, block = block)

    /** Rating and poster of a movie, once per item. */
    fun loadArtFor(item: CatalogItem) {
        if (!folderCache.containsKey(item.id) && requestedItems.add(item.id)) launchIo { ItemPosterLoader(this@FlixViewModel, item).load() }
    }

    /** Artwork of a series, once per name. */
    fun requestFolder(name: String) {
        if (!folderLoadingState.value.containsKey(name) && requestedFolders.add(name)) launchIo { SeriesTmdbCacheUpdater(this@FlixViewModel, name)() }
    }

    /** Rating, poster and details of a series, once per name. */
    fun requestSeries(name: String) {
        if (!trailerCache.containsKey(name) && syncedSeriesKeys.add(name)) launchIo(BackdropLoader(this, name))
        if (!detailsCache.containsKey(name) && deletedSeriesKeys.add(name)) launchIo(CachedTitleLoader(this, name))
        requestFolder(name)
    }

    /** Similar series and trailer of a series, once per name. */
    fun requestSeriesExtras(name: String) {
        if (!tvEntries.value.containsKey(name) && pendingTvEntries.add(name)) launchIo(MovieCacheLoadCoroutine(this, name))
        if (!trailers.value.containsKey(name) && pendingTrailers.add(name)) launchIo(TrailerLoadCoroutine(this, name))
    }

    /** A movie card got the focus: its rating, poster and artwork are looked up. */
    fun onTitleConfirmed(item: CatalogItem) {
        loadArtFor(item)
        if (!folderIdFlow.value.containsKey(item.id) && pendingMovies.add(item.id)) launchIo { MovieTmdbCacheUpdater(this@FlixViewModel, item)() }
    }

    /** The movies and series (or their names) now shown in the rows. */
    fun onMoviesVisible(movies: List<Any?>, series: List<Any?>) {
        movies.filterIsInstance<CatalogItem>().forEach { onTitleConfirmed(it) }
        series.forEach { requestSeries(if (it is SeriesFolder) it.name else it.toString()) }
    }

    /** The titles named in [visible] and [upcoming] get their series lookups. */
    fun syncSeriesKeys(visible: List<String>, upcoming: List<String>) {
        (visible + upcoming).distinct().forEach { requestSeries(it) }
    }

    /** TMDB details of a series, straight from TMDB. */
    suspend fun fetchShowDetails(key: String): TmdbMediaDetails? =
        tmdbApi.fetchTvShowByTitle(key)?.let { tmdbApi.fetchTmdbMediaDetails(it.id, false) }

    /** YouTube trailer of the film TMDB finds for [title]. */
    suspend fun searchTrailer(title: String): String? =
        tmdbCache.getMovieLookup(title, null)
            ?.let { tmdbCache.getDetails(it.id, true)?.trailerKey }
            ?.let { "https://www.youtube.com/watch?v=$it" }

    suspend fun findChannel(item: CatalogItem): Channel? = channelRepository.findByTvgId(item.id)

    /**
     * Local movies TMDB recommends for the first titles of [items], without the titles themselves,
     * at most 20.
     */
    suspend fun buildSuggestions(items: List<Any?>): List<FlixTitle> {
        val titles = items.filterIsInstance<CatalogItem>()
        val movies = movieRows.first { it.isNotEmpty() || titles.isEmpty() }
        val keys = movies.map { NameNormalizer.matchKey(NameNormalizer.normalize(it.name)) }
        val seen = titles.mapTo(HashSet()) { it.id }
        val result = ArrayList<FlixTitle>()
        for (title in titles.take(5)) {
            val seed = RecommendSeed(NameNormalizer.normalize(title.name), TmdbApi.extractYear(title.name), !title.isMovie)
            for (name in SimilarMoviesLoader(this, seed).load().orEmpty()) {
                val match = indexOfTitle(name, null, keys)?.let { movies[it] } ?: continue
                if (seen.add(match.id)) result.add(match)
            }
        }
        return result.take(20)
    }

    // ── My List and watched ──

    fun toggleFavourite(item: CatalogItem) {
        viewModelScope.launch { FavoriteSyncTask(this@FlixViewModel, listOf(item.id))(this) }
    }

    /** Adds every episode of [folder] to My List or takes them off. */
    fun toggleMyList(folder: SeriesFolder) {
        val ids = folder.episodes.map { it.channel.id }
        viewModelScope.launch { FavoriteSyncTask(this@FlixViewModel, ids)(this) }
    }

    /** Marks every episode of [folder] watched, or clears them from the history when [watched]. */
    fun toggleWatched(folder: SeriesFolder, watched: Boolean) {
        val episodes = folder.episodes.map { it.channel }
        if (!watched) episodes.forEach { RecordWatchHistory(this, it) }
        else viewModelScope.launch { episodes.forEach { syncWatchHistory(this@FlixViewModel, it.id) } }
    }

    // ── Series rows: the first commit's SeriesGroupRow reads these by series name ──

    /** The screen's episode download model; [downloadSeries] queues through it, as an episode's download does. */
    var downloadModel: FlixDownloadViewModel? = null

    /** Each series' info line by name: "2S · 3E", then its TMDB rating and two genres once looked up. */
    val seriesDetailTexts: StateFlow<Map<String, String>> by lazy {
        combine(upcomingTitles, folderLoadingState) { folders, _ ->
            folders.associate { folder ->
                val details = detailsCache[folder.name]
                val rating = details?.voteAverage?.takeIf { it > 0 }?.let { "\u2605 " + String.format("%.1f", it) }
                val genres = details?.genres?.take(2)?.joinToString(", ")?.takeIf { it.isNotBlank() }
                folder.name to listOfNotNull("${folder.seasonCount}S \u00b7 ${folder.episodeCount}E", rating, genres).joinToString(" | ")
            }
        }.flowOn(Dispatchers.Default).stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
    }

    /** How far the episode to resume got, by series name (the series in Continue Watching). */
    val seriesProgress: StateFlow<Map<String, WatchProgress>> by lazy {
        continueSeriesCards.map { cards -> cards.mapNotNull { card -> card.progress?.let { card.seriesName to WatchProgress(it, 0L) } }.toMap() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
    }

    /**
     * The download state of each of [folders] by name, from its episodes' states in [downloads]
     * (by media id): one downloading or queued, else a failed one, else downloaded once all are;
     * none while no episode is queued.
     */
    fun seriesDownloads(folders: List<SeriesFolder>, downloads: Map<String, DownloadSnapshot>): Map<String, DownloadSnapshot> =
        folders.mapNotNull { folder ->
            val states = folder.episodes.map { downloads[it.channel.id] }
            val state = states.firstOrNull { it is DownloadingState } ?: states.firstOrNull { it is QueuedState }
                ?: states.firstOrNull { it is FailedState } ?: states.firstOrNull()?.takeIf { states.all { s -> s is DownloadedState } }
            state?.let { folder.name to it }
        }.toMap()

    /** Queues every episode of [folder] for download under the series' name, one [FlixDownloadSeriesAction] each. */
    fun downloadSeries(folder: SeriesFolder) {
        val model = downloadModel ?: return
        model.viewModelScope.launch {
            folder.episodes.forEach { FlixDownloadSeriesAction(model, it.channel, folder.name, it.seasonNumber, it.episodeNumber)(this) }
        }
    }

    private suspend fun withCovers(folders: List<SeriesFolder>): List<SeriesFolder> {
        val covers = SeriesCoverLookup(folders.map { it.name }, seriesArt)()
        // Mask 448 keeps the TMDB poster, logo and backdrop and sets the provider cover.
        return folders.map { folder -> covers[folder.name]?.let { SeriesFolder.`copy$default`(folder, null, null, null, it, 448) } ?: folder }
    }

    companion object {
        /** Index of the key of [title] (or of "[title] [year]") in [keys], made as matchKey(normalize(name)). */
        @JvmStatic
        fun indexOfTitle(title: String, year: String?, keys: List<String>): Int? {
            val key = NameNormalizer.matchKey(NameNormalizer.normalize(title))
            if (key.isEmpty()) return null
            val index = year?.let { keys.indexOf(key + it) }?.takeIf { it >= 0 } ?: keys.indexOf(key)
            return index.takeIf { it >= 0 }
        }

        /** "S01E02". */
        @JvmStatic
        fun formatEpisodeCode(episode: SeriesEpisode): String =
            "S%02dE%02d".format(episode.seasonNumber, episode.episodeNumber)

        /** The sections with a layout of their own: the lists that mix categories. */
        @JvmStatic
        fun layoutForSection(section: String?): String? =
            section?.takeIf { it in setOf("__favourites__", "__watched__", "__recently_added__") }

        /** Series with the newest episode first. */
        @JvmStatic
        fun sortByNewest(folders: List<SeriesFolder>): List<SeriesFolder> =
            folders.sortedWith(compareBy(CatalogItemKt.getNewestFirst()) { folder ->
                folder.episodes.map { it.channel }.sortedWith(CatalogItemKt.getNewestFirst()).first()
            })
    }
}
