package app.flix.ui

import app.country.NameNormalizer
import com.brivetor.streamla.ui.screen.flix.FlixViewModel

class BackdropLoader(
    private val viewModel: FlixViewModel,
    private val title: String
) {
    suspend fun load() {
        val key = NameNormalizer.normalize(title)
        if (key.isBlank()) return
        val summary = viewModel.tmdbCache.getRating(key, year = null, isTv = true)
        if (summary != null) viewModel.artCache[title] = summary
        // Without a poster path, the title is removed from syncedSeriesKeys; the summary is still
        // cached if present.
        summary?.posterPath?.let { viewModel.trailerCache[title] = "https://image.tmdb.org/t/p/w342${it}" }
            ?: viewModel.syncedSeriesKeys.remove(title)
    }
}
