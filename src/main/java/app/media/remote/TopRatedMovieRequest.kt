/*
 * Fetches the top rated movies list in US English and passes MediaType.MOVIE to fetchList.
 */
package app.media.remote

import app.media.model.MediaType
import com.brivetor.streamla.data.network.TmdbApi

internal suspend fun topRatedMovieRequest(api: TmdbApi): List<MediaItem> {
    val url = api.baseUrl + "/movie/top_rated?language=en-US"
    return api.fetchList(url, MediaType.MOVIE)
}
