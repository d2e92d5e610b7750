package app.flix.ui

import app.country.NameNormalizer
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.flow.update

/**
 * Resolves a single movie's TMDb id through the TMDb cache repository and loads its details.
 * If details are found, they are stored under the item's id so the UI updates;
 * otherwise the item is removed from the pending movies.
 */
class MovieTmdbCacheUpdater(
    private val model: FlixViewModel,
    private val item: CatalogItem
) {
    suspend operator fun invoke() {
        // The lookup uses both the normalized name as a key and the API search title, so the two
        // forms of the name must stay consistent with how the cache was filled.
        val searchTitle = TmdbApi.extractYear(item.name)
        val key = NameNormalizer.normalize(item.name)
        val cachedId = model.tmdbCache.getMovieLookup(key, searchTitle)
        val artwork = cachedId?.let { model.tmdbCache.getArtwork(it.id, true) }
        if (artwork != null) {
            model.folderIdFlow.update { prev -> prev + (item.id to artwork) }
        } else {
            // With no artwork, the item is dropped from pending so it can be requested again
            // later.
            model.pendingMovies.remove(item.id)
        }
    }
}
