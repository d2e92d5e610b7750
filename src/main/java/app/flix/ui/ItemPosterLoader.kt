package app.flix.ui

import app.country.NameNormalizer
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.ui.screen.flix.FlixViewModel

/**
 * Looks up a movie rating summary for one catalog item and caches its summary and poster URL by
 * item id.
 */
class ItemPosterLoader(
    private val viewModel: FlixViewModel,
    private val item: CatalogItem
) {
    suspend fun load() {
        val year = TmdbApi.extractYear(item.name)
        val summary = viewModel.tmdbCache.getRating(
            NameNormalizer.normalize(item.name), year, isTv = false
        )
        if (summary != null) viewModel.summaryCache[item.id] = summary
        val poster = viewModel.tmdbCache.getMovieLookup(NameNormalizer.normalize(item.name), year)
            ?.let { viewModel.tmdbCache.getArtwork(it.id, true) }?.poster
        if (poster != null) {
            // The poster comes from the TMDB artwork of the film matched by name and year.
            viewModel.folderCache[item.id] = poster
        } else {
            // No poster available: allow the item to be requested again later
            viewModel.requestedItems.remove(item.id)
        }
    }
}
