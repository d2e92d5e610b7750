/*
 * Talks to Watchmode. It builds GET requests carrying the key and runs them so that any failure or
 * non-2xx status comes back as null. It then turns the JSON answers into ids, WatchmodeDetails and
 * WatchmodeSource lists. Title ids are found by search first and then used for details and
 * sources. The service logo map is fetched once and kept for the life of the singleton.
 */
package com.brivetor.streamla.data.network

import android.util.Log
import app.media.remote.WatchmodeDetails
import app.media.remote.WatchmodeSource
import app.media.remote.watchmodeSourcesRequest
import app.media.remote.watchmodeTitleRequest
import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Client for the Watchmode v1 API (where a title streams). The host comes from the
 * `streamla.watchmode.url` setting and the key from `streamla.watchmode.key`; callers skip it
 * while the key is blank.
 */
@Singleton
class WatchmodeApi @Inject constructor(
    private val client: OkHttpClient,
) {
    /** Root of the v1 API, e.g. "https://api.watchmode.com/v1". */
    val baseUrl: String = System.getProperty(URL_SETTING, DEFAULT_URL)!!.trimEnd('/') + "/v1"

    /**
     * Read once at construction; empty when the setting is absent.
     */
    val apiKey: String = System.getProperty(KEY_SETTING, "")!!

    /** Logo URL per source id, loaded once. */
    @Volatile
    private var sourceLogos: Map<Int, String>? = null

    /** A GET for [url] with the API key attached. */
    fun buildRequest(url: String): Request =
        Request.Builder()
            .url(url.toHttpUrl().newBuilder().addQueryParameter("apiKey", apiKey).build())
            .header("Accept", "application/json")
            .build()

    /** Runs [request]; null on a network error or a non-2xx answer. The caller closes the response. */
    suspend fun executeRequest(request: Request): Response? = withContext(Dispatchers.IO) {
        // Any exception, not only network errors, is logged and turned into null, so callers see a
        // single failure value.
        try {
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                response
            } else {
                Log.w("WatchmodeApi", "${request.url.encodedPath} -> ${response.code}")
                response.close()
                null
            }
        } catch (e: Exception) {
            Log.w("WatchmodeApi", "Request failed: ${e.message}")
            null
        }
    }

    /** The Watchmode id of the title named [title], preferring one from [year]; null when none. */
    suspend fun findTitleIdByName(title: String, year: String?): Int? {
        // With year 1998 and results from 2001 and 1998, the second is chosen; with no year or no
        // match, the first.
        val results = search("name", title) ?: return null
        val all = (0 until results.length()).mapNotNull { results.optJSONObject(it) }
        val match = all.firstOrNull { year != null && it.optString("year") == year } ?: all.firstOrNull()
        return match?.optInt("id", 0)?.takeIf { it > 0 }
    }

    /** The Watchmode id of the film or series with TMDB id [tmdbId]; null when none. */
    suspend fun findTitleIdByTmdbId(tmdbId: Int, isMovie: Boolean): Int? {
        // Searches the film or series TMDB id field and takes the first result's positive id.
        val results = search(if (isMovie) "tmdb_movie_id" else "tmdb_tv_id", tmdbId.toString()) ?: return null
        return results.optJSONObject(0)?.optInt("id", 0)?.takeIf { it > 0 }
    }

    /**
     * The value is form-encoded as UTF-8, so spaces become plus signs; results are read from
     * title_results.
     */
    private suspend fun search(field: String, value: String): JSONArray? =
        watchmodeTitleRequest(this, "/search/?search_field=$field&search_value=" + URLEncoder.encode(value, "UTF-8"))
            ?.optJSONArray("title_results")

    /** The details of title [id], or null when the lookup failed. */
    suspend fun getTitleDetails(id: Int): WatchmodeDetails? {
        // Absent or blank text fields become null, as do a runtime of 0 and a missing rating.
        val o = watchmodeTitleRequest(this, "/title/$id/details/") ?: return null
        // Arguments are positional. optDouble gives NaN for a missing user rating, which becomes
        // null. A critic score of -1 or absent becomes null, while 0 is kept.
        return WatchmodeDetails(
            o.optNonBlank("title"),
            o.optNonBlank("plot_overview"),
            o.optNonBlank("year"),
            o.optInt("runtime_minutes", 0).takeIf { it > 0 },
            o.optDouble("user_rating").takeUnless { it.isNaN() }?.toFloat(),
            o.optNonBlank("us_rating"),
            o.optJSONArray("genre_names").strings(),
            o.optNonBlank("poster"),
            o.optNonBlank("backdrop"),
            o.optNonBlank("trailer"),
            o.optJSONArray("similar_titles").let { a -> List(a?.length() ?: 0) { a!!.optInt(it) } },
            null,
            o.optInt("critic_score", -1).takeIf { it >= 0 },
            o.optNonBlank("release_date"),
            null,
            o.optNonBlank("type"),
            o.optNonBlank("posterLarge"),
        )
    }

    /** The details of a similar title, when it is of the same [type] (or any type for null). */
    suspend fun getTitleSummary(id: Int, type: String?): WatchmodeDetails? =
        getTitleDetails(id)?.takeIf { type == null || it.type == type }

    /** Where title [id] can be watched, for [country] (e.g. "US"); empty when the lookup failed. */
    suspend fun getSources(id: Int, country: String): List<WatchmodeSource> {
        // The country goes into the query unencoded, and use closes the response after its body is
        // read.
        val body = executeRequest(buildRequest("$baseUrl/title/$id/sources/?regions=$country"))
            ?.use { it.body?.string() } ?: return emptyList()
        // A body that is not a JSON array gives an empty list.
        val arr = runCatching { JSONArray(body) }.getOrNull() ?: return emptyList()
        // A missing source_id reads as 0.
        return (0 until arr.length()).mapNotNull { arr.optJSONObject(it) }.map { o ->
            WatchmodeSource(
                o.optInt("source_id"),
                o.optNonBlank("name"),
                o.optNonBlank("type"),
                o.optNonBlank("region"),
                o.optNonBlank("web_url"),
                o.optNonBlank("format"),
            )
        }
    }

    /** The logo URL of every streaming service, by source id; empty when the list failed. */
    suspend fun getSourceLogos(): Map<Int, String> {
        // Served from memory once loaded. Only a successful parse is stored, so a failed load is
        // tried again on the next call.
        sourceLogos?.let { return it }
        val body = watchmodeSourcesRequest(this)?.use { it.body?.string() } ?: return emptyMap()
        val arr = runCatching { JSONArray(body) }.getOrNull() ?: return emptyMap()
        // Sources without a non-blank logo_100 are left out; if two share an id, the later one
        // wins.
        val logos = (0 until arr.length()).mapNotNull { arr.optJSONObject(it) }
            .mapNotNull { o -> o.optNonBlank("logo_100")?.let { o.optInt("id") to it } }
            .toMap()
        sourceLogos = logos
        return logos
    }

    /**
     * isNull is checked first, because optString on a JSON null yields the text "null" rather than
     * the fallback.
     */
    private fun JSONObject.optNonBlank(name: String): String? =
        if (isNull(name)) null else optString(name).takeIf { it.isNotBlank() }

    /**
     * Entries are read with optString, so a non-string entry becomes its text form.
     */
    private fun JSONArray?.strings(): List<String> =
        if (this == null) emptyList() else (0 until length()).map { optString(it) }

    companion object {
        const val URL_SETTING = "streamla.watchmode.url"
        const val KEY_SETTING = "streamla.watchmode.key"
        private const val DEFAULT_URL = "https://api.watchmode.com"
    }
}
