/*
 * Requests the Watchmode sources listing and returns the raw response, which the caller must
 * close.
 */
package app.media.remote

import com.brivetor.streamla.data.network.WatchmodeApi
import okhttp3.Response

internal suspend fun watchmodeSourcesRequest(api: WatchmodeApi): Response? {
    return api.executeRequest(api.buildRequest(api.baseUrl+"/sources/"))
}
