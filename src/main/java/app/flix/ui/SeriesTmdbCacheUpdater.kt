package app.flix.ui

import app.country.NameNormalizer
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.flow.update

/**
 * Resolves a single TV series' TMDb id through the TMDb cache repository and loads its details.
 * If details are found, they are stored under the series name so the UI updates;
 * otherwise the series is removed from the requested folders.
 */
class SeriesTmdbCacheUpdater(
    private val model: FlixViewModel,
    private val seriesName: String
) {
    suspend operator fun invoke() {
        val key = NameNormalizer.normalize(seriesName)
        // A blank normalized name has no usable key, so it returns early without touching
        // requestedFolders.
        if (key.isBlank()) return
        val cachedId = model.tmdbCache.getTvLookup(key)
        val artwork = cachedId?.let { model.tmdbCache.getArtwork(it.id, false) }
        if (artwork != null) {
            model.folderLoadingState.update { prev -> prev + (seriesName to artwork) }
        } else {
            // With no artwork, the name is removed from requestedFolders so the series can be
            // requested again.
            model.requestedFolders.remove(seriesName)
        }
    }
}
