/*
 * Turns a series title into a cached rating summary in artCache and a poster in trailerCache, and
 * removes the title from syncedSeriesKeys when no poster is found.
 */
package app.flix.ui

import app.country.NameNormalizer
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.CoroutineScope

class BackdropLoader(
    private val viewModel: FlixViewModel,
    private val title: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = NameNormalizer.normalize(title)
        // Titles that normalize to blank are skipped before any cache lookup.
        if (key.isBlank()) return
        val summary = viewModel.tmdbCache.getRating(key, year = null, isTv = true)
        if (summary != null) viewModel.artCache[title] = summary
        // The TV lookup supplies an id whose artwork gives the poster, and a miss at either step
        // yields null.
        val poster = viewModel.tmdbCache.getTvLookup(key)?.let { viewModel.tmdbCache.getArtwork(it.id, false) }?.poster
        poster?.let { viewModel.trailerCache[title] = it }
            ?: viewModel.syncedSeriesKeys.remove(title)
    }
}
