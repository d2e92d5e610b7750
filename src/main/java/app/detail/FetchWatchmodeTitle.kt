/*
 * Builds a CatalogItem2 for one Watchmode title id from its fetched details, and returns null when
 * the details call returns null.
 */
package app.detail

import app.media.model.CatalogItem2
import app.media.model.MediaType
import com.brivetor.streamla.ui.screen.detail.DetailViewModel

internal suspend fun DetailViewModel.fetchWatchmodeTitle(titleId: Int, mediaType: String): CatalogItem2? {
    val details = watchmodeApi.getTitleDetails(titleId) ?: return null
    // The id gets a wm: prefix, so 123 becomes wm:123. Only the exact string tv maps to TV_SERIES,
    // and any other value gives MOVIE.
    return CatalogItem2(
        id = "wm:$titleId",
        title = details.title,
        posterUrl = details.posterUrl,
        backdropUrl = details.backdropUrl,
        mediaType = if (mediaType == "tv") MediaType.TV_SERIES else MediaType.MOVIE,
        year = details.year,
        rating = details.userRating,
        overview = details.plotOverview,
    )
}
