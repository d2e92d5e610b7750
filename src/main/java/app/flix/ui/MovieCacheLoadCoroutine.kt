/*
 * Looks up shows similar to one title and caches them in tvEntries under the raw key. The key is
 * normalized first, then resolved to an id, and the id's similar shows are fetched.
 */
package app.flix.ui

import app.country.NameNormalizer as TitleNormalizer
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class MovieCacheLoadCoroutine(
    private val viewModel: FlixViewModel,
    private val key: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val title = TitleNormalizer.normalize(key)
        // A blank normalized title returns at once and leaves pendingTvEntries unchanged.
        if (title.isBlank()) return
        val tmdbId = viewModel.tmdbCache.getTvLookup(title)?.id
        val similar = tmdbId?.let { viewModel.tmdbCache.getSimilarTvShows(it) } ?: emptyList()
        // A missing id and an empty result are handled alike: the key is dropped from
        // pendingTvEntries and nothing is stored.
        if (similar.isEmpty()) {
            viewModel.pendingTvEntries.remove(key)
            return
        }
        // update adds or replaces this key's entry without touching the others.
        viewModel.tvEntries.update { it + (key to similar) }
    }
}
