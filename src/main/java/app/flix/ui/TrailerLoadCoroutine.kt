package app.flix.ui

import app.country.TitleNormalizer
import app.sync.CacheDecoders
import app.sync.TmdbCacheCallback
import app.sync.TvTrailerFetch
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class TrailerLoadCoroutine(
    private val viewModel: FlixViewModel,
    private val key: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val title = TitleNormalizer.normalize(key)
        if (title.isBlank()) return
        val tmdbCache = viewModel.tmdbCache
        val tmdbId = tmdbCache.lookupTvId(title)
        val trailer = tmdbId?.let {
            // TMDB trailers are cached for 7 days (7 × 86,400,000 ms); a missing id or a null
            // cached result falls back to a title search.
            tmdbCache.cached(
                "trailer:tv:$it", 7L * 86_400_000L,
                TmdbCacheCallback(9, tmdbCache), CacheDecoders.stringValue, TvTrailerFetch(tmdbCache, it, null),
            ) as String?
        } ?: viewModel.searchTrailer(title)
        // With no trailer the key leaves pending so it can be retried later; success stores it
        // under the raw key.
        if (trailer == null) {
            viewModel.pendingTrailers.remove(key)
            return
        }
        viewModel.trailers.update { it + (key to trailer) }
    }
}
