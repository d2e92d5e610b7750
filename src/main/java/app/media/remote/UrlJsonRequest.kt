/*
 * Fetches JSON from an absolute URL or from a path under the api base URL. It returns null for no
 * response, a non-success status, a missing body or unparsable JSON.
 */
package app.media.remote

import com.brivetor.streamla.data.network.TmdbApi
import org.json.JSONObject

internal suspend fun urlJsonRequest(api: TmdbApi, url: String): JSONObject? {
    // Any string starting with http, https included, is used as it is.
    val requestUrl = if (url.startsWith("http")) url else api.baseUrl + url
    val response = api.send(api.newGetRequest(requestUrl), 2) ?: return null
    // use closes the response on every path, the early null included.
    return response.use {
        if (!it.isSuccessful) return@use null
        it.body?.string()?.let { body ->
            runCatching { JSONObject(body) }.getOrNull()
        }
    }
}
