/*
 * Fetches the popular movies list in US English and passes MediaType.MOVIE to fetchList.
 */
package app.media.remote

import app.media.model.MediaType
import com.brivetor.streamla.data.network.TmdbApi

internal suspend fun popularMovieRequest(api: TmdbApi): List<MediaItem> {
    val url = api.baseUrl + "/movie/popular?language=en-US"
    return api.fetchList(url, MediaType.MOVIE)
}
