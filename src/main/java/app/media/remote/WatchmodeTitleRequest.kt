/*
 * Fetches a path under the Watchmode base URL and parses the body as JSON. It returns null for no
 * response, a missing body or unparsable JSON.
 */
package app.media.remote

import com.brivetor.streamla.data.network.WatchmodeApi
import org.json.JSONObject

internal suspend fun watchmodeTitleRequest(api: WatchmodeApi, url: String): JSONObject? {
    val request = api.buildRequest(api.baseUrl + url)
    val response = api.executeRequest(request) ?: return null

    // The status is not checked here, so any body that parses as JSON is returned.
    return response.use {
        it.body?.string()?.let { body ->
            runCatching { JSONObject(body) }.getOrNull()
        }
    }
}
