/*
 * Maps a TMDB id to a Watchmode id, gets that title's sources for the default country and stores
 * the built list as willYouLikeThis.
 */
package app.detail

import com.brivetor.streamla.ui.screen.detail.DetailViewModel

suspend fun DetailViewModel.loadSimilarTitles(tmdbId: Int, isMovie: Boolean) {
    // If no Watchmode id is found, it stops without changing state.
    val watchmodeId = watchmodeApi.findTitleIdByTmdbId(tmdbId, isMovie) ?: return
    val sources = watchmodeApi.getSources(watchmodeId, country = defaultCountry())
    val similar = buildEpisodes(sources)
    // An empty list leaves the earlier value in place.
    if (similar.isNotEmpty()) {
        _detailState.value = _detailState.value.copy(willYouLikeThis = similar)
    }
}
