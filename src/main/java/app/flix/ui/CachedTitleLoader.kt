/*
 * Loads series details for a title into detailsCache. It reads them from tmdbCache through the TV
 * lookup id, or fetches them by normalized key otherwise. If neither source yields data, the title
 * is removed from deletedSeriesKeys.
 */
package app.flix.ui

import app.country.NameNormalizer
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.CoroutineScope

class CachedTitleLoader(
    private val viewModel: FlixViewModel,
    private val title: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = NameNormalizer.normalize(title)
        if (key.isBlank()) return
        // The fetch below also runs when a lookup exists but its cached details are null.
        val cachedTvId = viewModel.tmdbCache.getTvLookup(key)
        // Prefer cached details; fall back to fetching them when missing
        val data = cachedTvId
            ?.let { viewModel.tmdbCache.getDetails(it.id, isMovie = false) }
            ?: viewModel.fetchShowDetails(key)
        if (data == null) viewModel.deletedSeriesKeys.remove(title)
        else viewModel.detailsCache[title] = data
    }
}
