package com.brivetor.streamla.ui.screen.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.data.network.WatchmodeApi
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.FavoriteRepository
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.download.OfflineDownloadManager
import dagger.hilt.android.lifecycle.HiltViewModel
import app.detail.DetailUiState
import app.detail.SimilarTitle
import app.detail.copy
import app.detail.fetchWatchmodeTitle
import app.detail.loadSimilarTitles
import app.detail.retryTrailerLookup
import app.detail.SimilarItemsCoroutine
import app.download.DownloadSnapshot as DownloadState
import app.download.IdleState
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.media.remote.Provider
import app.sync.ResumePoint
import com.brivetor.streamla.data.repository.TmdbArtwork
import app.media.remote.WatchmodeSource
import app.country.NameNormalizer

@HiltViewModel
class DetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val downloadManager: OfflineDownloadManager,
    val channelRepository: ChannelRepository,
    val tmdbApi: TmdbApi,
    val tmdbCache: TmdbCacheRepository,
    val watchmodeApi: WatchmodeApi,
    val watchHistoryRepository: WatchHistoryRepository,
    val profileRepository: ProfileRepository,
    val favoriteRepository: FavoriteRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(DetailUiState())
    val uiState: StateFlow<DetailUiState> = _uiState.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _similarTitles = MutableStateFlow<List<SimilarTitle>>(emptyList())
    val similarTitles: StateFlow<List<SimilarTitle>> = _similarTitles.asStateFlow()

    /**
     * Without a channelId, downloadState and isFavorite fall back to fixed defaults and never
     * change.
     */
    val channelId: String? = savedStateHandle.get<String>("channelId")

    // Download state for the current channel (NONE if not active)
    val downloadState: StateFlow<DownloadState> = if (channelId != null) {
        downloadManager.observeDownload(channelId)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), IdleState.INSTANCE)
    } else {
        MutableStateFlow(IdleState.INSTANCE)
    }

    /** Where the title was left off (read on each resume of the screen), if worth resuming. */
    val _resumePoint = MutableStateFlow<ResumePoint?>(null)
    val resumePoint: StateFlow<ResumePoint?> = _resumePoint.asStateFlow()

    /** The title's trailer address, once a lookup found one. */
    val _trailerUrl = MutableStateFlow<String?>(null)
    val trailerUrl: StateFlow<String?> = _trailerUrl.asStateFlow()

    private val _toast = MutableStateFlow<String?>(null)
    val toast: StateFlow<String?> = _toast.asStateFlow()

    // Whether this channel is in the favourites list for the active profile
    @OptIn(ExperimentalCoroutinesApi::class)
    val isFavorite: StateFlow<Boolean> = if (channelId != null) {
        // flatMapLatest switches to the new profile's favourites whenever the active profile
        // changes.
        profileRepository.activeProfileId
            .flatMapLatest { profileId -> favoriteRepository.observeFavorites(profileId).map { lists -> lists.flatMap { it.channelIds } } }
            .map { favoriteIds -> channelId in favoriteIds }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)
    } else {
        MutableStateFlow(false)
    }

    // Fills the initial state from the navigation args, then starts the TMDB and Watchmode lookups.
    private fun applyNavArgDefaults(savedStateHandle: SavedStateHandle) {
        val title = savedStateHandle.get<String>("title") ?: ""
        val navYear = savedStateHandle.get<String>("year")
        val backdropUrl = savedStateHandle.get<String>("backdropUrl")
        val posterUrl = savedStateHandle.get<String>("posterUrl")
        val ratingParsed = savedStateHandle.get<String>("rating")?.toFloatOrNull()
        val overview = savedStateHandle.get<String>("overview")
        // The normalized title is used both for display and as the lookup key for TMDB and
        // Watchmode.
        val normalized = NameNormalizer.normalize(title)
        // A year passed in the navigation args wins; otherwise one is derived from the raw title.
        val year = navYear ?: TmdbApi.extractYear(title)
        _uiState.value = DetailUiState(
            title = normalized,
            year = year,
            backdropUrl = backdropUrl,
            posterUrl = posterUrl,
            rating = ratingParsed,
            overview = overview,
            channelId = channelId,
        )

        // Both lookups run in parallel on IO and each writes its results into the shared state. A
        // blank title starts neither of them.
        if (normalized.isNotBlank()) {
            launchSafely(Dispatchers.IO) { if (year != null) retryTrailerLookup(normalized, year) else fetchTmdbDetails(normalized, year, moviesOnly = false) }
        }

        if (normalized.isNotBlank()) {
            launchSafely(Dispatchers.IO) { loadStreamingSources(normalized, year) }
        }
    }

    init {
        applyNavArgDefaults(savedStateHandle)
    }

    // Tries a movie match first; unless moviesOnly is set, falls back to a TV match.
    internal suspend fun fetchTmdbDetails(title: String, year: String?, moviesOnly: Boolean): Boolean {
        // The movie lookup uses the year, but the TV lookup further down uses the title alone.
        val tmdbId = tmdbCache.getMovieLookup(title, year)?.id
        if (tmdbId != null) {
            val d = tmdbCache.getDetails(tmdbId, isMovie = true)
            if (d != null) {
                val existing = _uiState.value
                _uiState.value = existing.copy(
                    overview = d.overview ?: _uiState.value.overview,
                    genres = d.genres,
                    runtime = d.runtimeMinutes?.let { "${it}m" },
                    mediaType = "MOVIE",
                    userScore = d.voteAverage.toFloat().takeIf { it > 0f },
                    cast = d.cast,
                    releaseDate = d.releaseDate,
                )
                _trailerUrl.value = d.trailerKey?.let { "https://www.youtube.com/watch?v=$it" }
                // Artwork is applied after the details copy so that TMDB images replace nav-arg
                // images. When TMDB gives no image, the existing one stays.
                applyTmdbInfo(tmdbCache.getArtwork(tmdbId, isMovie = true))
                fetchProvidersIfMissing(tmdbId, emptyList(), isMovie = true)
                if (watchmodeApi.apiKey.isBlank()) launchSafely(Dispatchers.IO) { SimilarItemsCoroutine(tmdbId, this, true)(viewModelScope) }
                // Cached details are shown at once; the cache refreshes a stale entry separately,
                // and that refresh does not update the current state.
                return true
            }
        }
        // With moviesOnly set, a missing movie match ends the lookup and no TV search is made.
        if (moviesOnly) return false
        val showId = tmdbCache.getTvLookup(title)?.id ?: return false
        val d = tmdbCache.getDetails(showId, isMovie = false) ?: return false
        val existing = _uiState.value
        _uiState.value = existing.copy(
            overview = d.overview ?: _uiState.value.overview,
            genres = d.genres,
            runtime = d.runtimeMinutes?.let { "${it}m/ep" },
            mediaType = "SERIES",
            userScore = d.voteAverage.toFloat().takeIf { it > 0f },
            cast = d.cast,
            releaseDate = d.releaseDate,
        )
        _trailerUrl.value = d.trailerKey?.let { "https://www.youtube.com/watch?v=$it" }
        applyTmdbInfo(tmdbCache.getArtwork(showId, isMovie = false))
        fetchProvidersIfMissing(showId, emptyList(), isMovie = false)
        if (watchmodeApi.apiKey.isBlank()) launchSafely(Dispatchers.IO) { SimilarItemsCoroutine(showId, this, false)(viewModelScope) }
        return true
    }

    // Fills the gaps in the state from Watchmode, without overwriting values that are already set.
    private suspend fun loadStreamingSources(watchmodeTitle: String, watchmodeYear: String?) {
        if (watchmodeApi.apiKey.isBlank()) return
        val watchmodeId = watchmodeApi.findTitleIdByName(watchmodeTitle, watchmodeYear) ?: return
        val details = watchmodeApi.getTitleDetails(watchmodeId) ?: return
        val country = defaultCountry()
        // TMDB providers already in state take precedence. The Watchmode sources call is made only
        // when streaming is still empty.
        val resolvedStreaming = _uiState.value.streaming.ifEmpty {
            buildStreamingOptions(watchmodeApi.getSources(watchmodeId, country))
        }
        val existing = _uiState.value
        // Each field keeps its current value and takes Watchmode's only when it is null or empty.
        // The two critic fields are the exception and are always overwritten.
        _uiState.value = existing.copy(
            year = existing.year ?: details.year,
            backdropUrl = existing.backdropUrl ?: details.backdropUrl,
            posterUrl = existing.posterUrl ?: details.posterUrl ?: details.posterLarge,
            rating = existing.rating ?: details.userRating,
            overview = existing.overview ?: details.plotOverview,
            genres = existing.genres.ifEmpty { details.genres },
            runtime = existing.runtime ?: details.runtimeMinutes?.let { "${it}m" },
            mediaType = existing.mediaType ?: when (details.type) {
                "movie" -> "MOVIE"
                "tv" -> "SERIES"
                else -> null
            },
            certification = existing.certification ?: details.contentRatings?.get(country) ?: details.usRating,
            userScore = existing.userScore ?: details.userRating,
            releaseDate = existing.releaseDate ?: details.releaseDate,
            streaming = resolvedStreaming,
            criticScore = details.criticScore,
        )
        matchChannels(watchmodeId, details.type)
    }

    /**
     * Lower values rank first in buildStreamingOptions: sub 0, rent 1, buy 2, free 3, any other
     * type 4.
     */
    private fun sourceTypePriority(type: String): Int = when (type) {
        "buy" -> 2
        "sub" -> 0
        "free" -> 3
        "rent" -> 1
        else -> 4
    }

    private fun applyTmdbInfo(tmdb: TmdbArtwork?) {
        if (tmdb == null) return
        val current = _uiState.value
        _uiState.value = current.copy(
            backdropUrl = tmdb.backdrop ?: current.backdropUrl,
            posterUrl = tmdb.poster ?: current.posterUrl,
        )
    }

    // Runs the block in viewModelScope on the given context, ignoring any failure.
    /** Runs a screen task (favourite toggle, download start/cancel, reload) in the view model's scope. */
    fun launchInScope(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch(context, block = block)

    private fun launchSafely(context: CoroutineContext, block: suspend () -> Unit) {
        viewModelScope.launch(context) {
            runCatching { block() }
        }
    }

    // Falls back to Watchmode sources when TMDB returned no watch providers.
    private fun fetchProvidersIfMissing(tmdbId: Int, providers: List<Provider>, isMovie: Boolean) {
        // Watchmode is queried only when a key is configured and TMDB supplied no providers. A
        // result found here replaces the streaming list as a whole.
        if (watchmodeApi.apiKey.isNotBlank() && providers.isEmpty()) {
            launchSafely(Dispatchers.IO) {
                loadSimilarTitles(tmdbId, isMovie)
            }
        }
    }

    // Match Watchmode's similar titles against the local channels
    private suspend fun matchChannels(watchmodeId: Int, type: String?) {
        // Don't re-fetch if already populated
        if (_similarTitles.value.isNotEmpty()) return
        val details = watchmodeApi.getTitleDetails(watchmodeId) ?: return
        if (details.similarTitles.isEmpty()) return
        // Any type other than "tv", including null, is matched against MOVIE channels.
        val expectedType = if (type == "tv") "SERIES" else "MOVIE"

        // Only the first emission of the channel list is used. Later changes to the channels do
        // not update the similar titles.
        val allChannels: List<Channel> = channelRepository.channelDao.getAll().first().map { it.toDomain() }

        // Exclude current title so it doesn't appear in its own Similar Titles list
        val currentKey = NameNormalizer.matchKey(NameNormalizer.normalize(_uiState.value.title))

        // Summaries are fetched concurrently, and failed or missing ones are dropped.
        val candidates = coroutineScope {
            details.similarTitles.map { similarId ->
                async { fetchWatchmodeTitle(similarId, type ?: "") }
            }.awaitAll().filterNotNull()
        }
            .filter { it.title.isNotBlank() && NameNormalizer.matchKey(it.title) != currentKey }

        // A channel matches when its name contains the candidate title, ignoring case, and also
        // contains the year when one is known. The first such channel wins, and an unmatched
        // candidate keeps a null channelId.
        val simTitles = candidates.map { candidate ->
            val match = allChannels.firstOrNull { ch ->
                ch.contentType == expectedType &&
                        ch.name.contains(candidate.title, ignoreCase = true) &&
                        (candidate.year == null || ch.name.contains(candidate.year))
            }
            SimilarTitle(candidate, match?.id)
        }

        _similarTitles.value = simTitles
    }

    // Sorts sources by region and offer type, keeps one per service name and at most eight.
    private suspend fun buildStreamingOptions(sources: List<WatchmodeSource>): List<Provider> {
        val country = defaultCountry()
        val sourceLogos = watchmodeApi.getSourceLogos()
        // Home-region sources sort ahead of foreign ones, then subscription, rent, buy, free and
        // any other type in that order. distinctBy keeps the first entry per name, so each service
        // shows its best-ranked offer before the cap of eight.
        return sources
            .sortedWith(
                compareBy<WatchmodeSource> { if (it.region == country) 0 else 1 }
                    .thenBy { sourceTypePriority(it.type) }
            )
            .distinctBy { it.name }
            .take(8)
            .map { source ->
                val logoUrl = source.sourceId.takeIf { it > 0 }?.let { sourceLogos[it] }
                Provider(source.name, source.type, logoUrl, source.webUrl)
            }
    }

    /** The state the older loaders write. */
    internal val _detailState: MutableStateFlow<DetailUiState> get() = _uiState

    /** The similar titles matched to local channels, as the older loaders write them. */
    internal val matchesState: MutableStateFlow<List<SimilarTitle>> get() = _similarTitles

    /** The streaming offers of [sources], best first. */
    internal suspend fun buildEpisodes(sources: List<WatchmodeSource>): List<Provider> = buildStreamingOptions(sources)

    private companion object {
        /**
         * An empty locale country falls back to "US".
         */
        fun defaultCountry(): String =
            Locale.getDefault().country.uppercase().ifBlank { "US" }
    }
}
