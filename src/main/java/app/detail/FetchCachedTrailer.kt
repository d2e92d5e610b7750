/*
 * Gets TMDB details for a title through the view model's TMDB cache, passing a TmdbLookupTask as
 * the fetch step, and stores the result in view-model state.
 */
package app.detail

import app.sync.ChannelMappers
import app.sync.TmdbLookupTask
import com.brivetor.streamla.ui.screen.detail.DetailViewModel

internal suspend fun DetailViewModel.fetchCachedTrailer(
    title: String,
    mediaType: String,
) {
    // Title and media type both form the key, so "Heat" with "movie" gives
    // trailer:movie|Heat|movie.
    val lookup = tmdbCache.getCached(
        cacheKey = "trailer:movie|$title|$mediaType",
        // one week
        ttlMs = 604_800_000L,
        columnToTypeConverter = tmdbCache::asTmdbDetailsOrNull,
        typeToColumnConverter = ChannelMappers::toCacheValue,
        fetchAndCache = TmdbLookupTask(tmdbCache, title, mediaType),
    )
    _errorState.value = lookup
}
