/*
 * Finds a trailer link for a title and stores it in trailers under the raw key. If the title
 * resolves to an id, the link comes from a cache entry built from the details' trailer key.
 * Otherwise, or when that gives null, the view model's searchTrailer is used instead.
 */
package app.flix.ui

import app.country.NameNormalizer as TitleNormalizer
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class TrailerLoadCoroutine(
    private val viewModel: FlixViewModel,
    private val key: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val title = TitleNormalizer.normalize(key)
        // A blank normalized title returns without touching pendingTrailers.
        if (title.isBlank()) return
        val tmdbCache = viewModel.tmdbCache
        val tmdbId = tmdbCache.getTvLookup(title)?.id
        // The elvis operator covers both a missing id and a null from the cache, so either case
        // falls back to the search.
        val trailer = tmdbId?.let {
            // The entry is keyed by id and kept for 7 × 86,400,000 = 604,800,000 ms, which is
            // seven days. The two identity lambdas handle the stored string as it is.
            tmdbCache.getCached(
                "trailer:tv:$it", 7L * 86_400_000L,
                { it }, { it },
                { tmdbCache.getDetails(it, false)?.trailerKey?.let { key -> "https://www.youtube.com/watch?v=$key" } },
            )
        } ?: viewModel.searchTrailer(title)
        // When no trailer is found, the key is removed from pendingTrailers and nothing is stored.
        if (trailer == null) {
            viewModel.pendingTrailers.remove(key)
            return
        }
        viewModel.trailers.update { it + (key to trailer) }
    }
}
