/*
 * Fetches movies similar to the given id in US English, with MediaType.MOVIE passed to fetchList.
 */
package app.media.remote

import app.media.model.MediaType
import com.brivetor.streamla.data.network.TmdbApi

internal suspend fun similarMovieRequest(api: TmdbApi, id: Int): List<MediaItem> {
    val url = api.baseUrl + "/movie/"+id+"/similar?language=en-US"
    return api.fetchList(url, MediaType.MOVIE)
}
