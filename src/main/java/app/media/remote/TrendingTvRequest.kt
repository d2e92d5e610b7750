/*
 * Fetches trending TV series for timeWindow, which goes into the path unchanged, with
 * MediaType.TV_SERIES passed to fetchList.
 */
package app.media.remote

import app.media.model.MediaType
import com.brivetor.streamla.data.network.TmdbApi

internal suspend fun trendingTvRequest(api: TmdbApi, timeWindow: String): List<MediaItem> {
    val url = api.baseUrl + "/trending/tv/"+timeWindow+"?language=en-US"
    return api.fetchList(url, MediaType.TV_SERIES)
}
