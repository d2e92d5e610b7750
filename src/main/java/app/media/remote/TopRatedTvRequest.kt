/*
 * Fetches the top rated TV list in US English and passes MediaType.TV_SERIES to fetchList.
 */
package app.media.remote

import app.media.model.MediaType
import com.brivetor.streamla.data.network.TmdbApi

internal suspend fun topRatedTvRequest(api: TmdbApi): List<MediaItem> {
    val url = api.baseUrl + "/tv/top_rated?language=en-US"
    return api.fetchList(url, MediaType.TV_SERIES)
}
