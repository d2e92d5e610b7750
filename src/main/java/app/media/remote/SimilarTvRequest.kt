/*
 * Fetches TV series similar to the given id in US English, with MediaType.TV_SERIES passed to
 * fetchList.
 */
package app.media.remote

import app.media.model.MediaType
import com.brivetor.streamla.data.network.TmdbApi

internal suspend fun similarTvRequest(api: TmdbApi, id: Int): List<MediaItem> {
    val url = api.baseUrl + "/tv/"+id+"/similar?language=en-US"
    return api.fetchList(url, MediaType.TV_SERIES)
}
