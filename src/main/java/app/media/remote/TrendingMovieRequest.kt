/*
 * Fetches trending movies for timeWindow, which goes into the path unchanged, with MediaType.MOVIE
 * passed to fetchList.
 */
package app.media.remote

import app.media.model.MediaType
import com.brivetor.streamla.data.network.TmdbApi

internal suspend fun trendingMovieRequest(api: TmdbApi, timeWindow: String): List<MediaItem> {
    val url = api.baseUrl + "/trending/movie/"+timeWindow+"?language=en-US"
    return api.fetchList(url, MediaType.MOVIE)
}
