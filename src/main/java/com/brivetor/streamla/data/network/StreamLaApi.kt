/*
 * Talks to the StreamLA backend over HTTP and turns its JSON replies into pairing codes, source
 * statuses, channels and EPG programs, each wrapped in a Result. Every call except registerDevice
 * needs a server URL and device token in BackendPreferences, and registerDevice is the method that
 * saves both. Each public method builds a request, passes it to execute, and parses the JSONObject
 * it returns. A null reply becomes an IOException, and runCatching turns any thrown error into a
 * failed Result. The three catalog methods share fetchCatalog and toChannel, while the EPG grid
 * uses toEpgProgram and then filters the programs.
 */
package com.brivetor.streamla.data.network

import app.media.remote.PairingCode
import app.media.remote.Paged
import app.media.remote.RemoteSource

import android.os.Build
import android.util.Log

import com.brivetor.streamla.data.preferences.BackendPreferences
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram

import java.io.IOException
import java.net.URLEncoder

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * Low-level client for the StreamLA backend REST API (`/api/v1`).
 *
 * Uses OkHttp. Every authenticated call sends `Authorization: Bearer <token>`;
 * requests run on the IO dispatcher and every call returns a [Result].
 */
@Singleton
class StreamLaApi @Inject constructor(
    private val client: OkHttpClient,
    private val prefs: BackendPreferences,
) {

    /** Registers this device with the server at [serverUrl]; returns the new device token. */
    suspend fun registerDevice(serverUrl: String?): Result<String> = runCatching {
        // A null, blank or whitespace-only URL is rejected, and trailing slashes are removed so later
        // paths can be joined with a single "/".
        val normalizedServerUrl = serverUrl?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }
            ?: throw IllegalArgumentException("No StreamLA server address given")
        // Persist the server URL before registering.
        prefs.setServerUrl(normalizedServerUrl)

        // The registration body carries the device name, the fixed platform "android" and the
        // hardware model, with "unknown" used if the model is null.
        val body = JSONObject()
            .put("name", BackendPreferences.deviceName())
            .put("platform", "android")
            .put("model", Build.MODEL ?: "unknown")
        // This request is built by hand instead of through buildRequest because no token exists
        // yet, so no Authorization header is sent.
        val request = Request.Builder()
            .url("$normalizedServerUrl/api/v1/devices/register")
            .header("Accept", "application/json")
            .method("POST", body.toString().toRequestBody(JSON_MEDIA_TYPE))
            .build()
        // execute returns null for a non-2xx status and for a blank body, so both cases end here
        // as a failed Result.
        val json = execute(request) ?: throw IOException("Empty response from server")
        val token = json.getString("token")
        // If "token" or "deviceId" is missing, getString throws before this call, and no device
        // identity is saved.
        prefs.saveDeviceIdentity(
            id = json.getString("deviceId"),
            token = token,
        )
        Log.i("StreamLA.Api", "Registered with StreamLA server at $serverUrl")
        token
    }

    /** Starts a pairing session from this device and returns its pairing code. */
    suspend fun startPairing(): Result<PairingCode> = runCatching {
        // OkHttp rejects a POST with a null body, so an empty JSON body is sent instead.
        val request = buildRequest("/pair/start")
            .method("POST", byteArrayOf().toRequestBody(JSON_MEDIA_TYPE))
            .build()
        val json = execute(request) ?: throw IOException("Empty response")
        // Only "code" is required; a missing expiresAt becomes 0 and a missing pairingUrl becomes
        // an empty string.
        PairingCode(
            json.optLong("expiresAt"),
            json.getString("code"),
            json.optString("pairingUrl"),
        )
    }

    /** Fetch the server's sources with their counts and ingest progress. */
    suspend fun getSourcesStatus(): Result<List<RemoteSource>> = runCatching {
        val request = buildRequest("/sources/status").method("GET", null).build()
        val json = execute(request) ?: throw IOException("Empty response")
        // A reply without a "sources" array gives an empty list instead of an error.
        val sources = json.optJSONArray("sources") ?: JSONArray()
        (0 until sources.length()).map { i ->
            val src = sources.getJSONObject(i)
            // When counts or progress is absent, each count becomes 0, the progress value becomes
            // 0.0 and the message becomes null.
            val counts = src.optJSONObject("counts")
            val progress = src.optJSONObject("progress")
            RemoteSource(
                src.getString("id"),
                src.optString("name"),
                src.optString("status"),
                src.optNonBlankString("lastError"),
                counts?.optInt("live") ?: 0,
                counts?.optInt("movies") ?: 0,
                counts?.optInt("series") ?: 0,
                progress?.optDouble("value", 0.0) ?: 0.0,
                progress?.optNonBlankString("message"),
            )
        }
    }

    suspend fun getLiveChannels(
        page: Int,
        limit: Int,
        category: String?,
        sort: String?,
    ): Result<Paged<Channel>> = fetchCatalog("/catalog/live", page, limit, category, sort)

    suspend fun getMovies(
        page: Int,
        limit: Int,
        category: String?,
        sort: String?,
    ): Result<Paged<Channel>> = fetchCatalog("/catalog/movies", page, limit, category, sort)

    /**
     * Episodes take no sort, so null is passed and no sort parameter is added.
     */
    suspend fun getEpisodes(
        page: Int,
        limit: Int,
        category: String?,
    ): Result<Paged<Channel>> = fetchCatalog("/catalog/episodes", page, limit, category, null)

    /**
     * Builds the query string, fetches one page and maps each item with toChannel.
     */
    private suspend fun fetchCatalog(
        path: String,
        page: Int,
        limit: Int,
        category: String?,
        sort: String?,
    ): Result<Paged<Channel>> = runCatching {
        // For example, page 2, limit 50 and category "News & Sport" give
        // "?page=2&limit=50&category=News+%26+Sport".
        val sb = StringBuilder("?page=$page&limit=$limit")
        if (!category.isNullOrBlank()) {
            sb.append("&category=").append(URLEncoder.encode(category, "UTF-8"))
        }
        if (!sort.isNullOrBlank()) {
            // The sort value is appended exactly as given, without encoding.
            sb.append("&sort=").append(sort)
        }
        val request = buildRequest("$path$sb").method("GET", null).build()
        val json = execute(request) ?: throw IOException("Empty response")
        val items = mutableListOf<Channel>()
        val arr = json.optJSONArray("items") ?: JSONArray()
        for (i in 0 until arr.length()) {
            items += arr.getJSONObject(i).toChannel()
        }
        // If the server leaves out a field, page falls back to the requested page, total to 0 and
        // hasMore to false.
        Paged(
            json.optInt("page", page),
            json.optInt("total", 0),
            items,
            json.optBoolean("hasMore", false),
        )
    }

    /** EPG grid for a time range; drops programs without a channel id or with no duration. */
    suspend fun getEpgGrid(
        from: Long,
        to: Long,
        page: Int,
        limit: Int,
    ): Result<Paged<EpgProgram>> = runCatching {
        val request = buildRequest("/epg/grid?from=$from&to=$to&page=$page&limit=$limit")
            .method("GET", null).build()
        val json = execute(request) ?: throw IOException("Empty response")
        val items = mutableListOf<EpgProgram>()
        val arr = json.optJSONArray("items") ?: JSONArray()
        for (i in 0 until arr.length()) {
            items += arr.getJSONObject(i).toEpgProgram()
        }
        // Programs with a blank channel id or a non-positive length are dropped, so a program with
        // start 1000 and end 1000 does not appear.
        Paged(
            json.optInt("page", page),
            json.optInt("total", 0),
            items.filter { it.channelId.isNotBlank() && it.endTime > it.startTime },
            json.optBoolean("hasMore", false),
        )
    }

    // ── Shared plumbing ─────────────────────────────────────────────────

    private fun buildRequest(path: String): Request.Builder {
        val base = prefs.serverUrl.value?.trimEnd('/')
            ?: error("No StreamLA server configured")
        // error throws IllegalStateException, and because every caller runs inside runCatching,
        // this becomes a failed Result.
        val token = prefs.deviceToken.value
            ?: error("This device is not registered with the server")
        return Request.Builder()
            .url("$base/api/v1$path")
            .header("Accept", "application/json")
            .header("Authorization", "Bearer $token")
    }

    /** Execute a prepared request on the IO dispatcher; null on a non-2xx status or an empty body. */
    private suspend fun execute(request: Request): JSONObject? =
        withContext(Dispatchers.IO) {
            // use closes the response even on the early null return.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@use null
                val body = response.body?.string().orEmpty()
                // A body that is not a JSON object, such as an array, makes JSONObject throw,
                // which fails the Result.
                if (body.isBlank()) null else JSONObject(body)
            }
        }

    /** Normalize an optional StreamLA JSON string, treating absent, null and blank as null. */
    private fun JSONObject.optNonBlankString(name: String): String? {
        // Covers both a missing key and an explicit JSON null.
        if (!has(name) || isNull(name)) return null
        // A blank value or the literal string "null" is also treated as absent.
        return optString(name).takeUnless { it.isBlank() || it == "null" }
    }

    /**
     * Only "id" is required. Server items always get playlistId -1, and a missing "group" becomes
     * "Uncategorized".
     */
    private fun JSONObject.toChannel(): Channel = Channel(
        id = getString("id"),
        name = optString("name"),
        // Fall back to the poster when no logo is set.
        logoUrl = optNonBlankString("logo")
            ?: optNonBlankString("poster"),
        groupTitle = optString("group").takeIf { it.isNotBlank() } ?: "Uncategorized",
        streamUrl = optString("streamUrl"),
        playlistId = -1,
        channelNumber = if (isNull("channelNumber")) null else optInt("channelNumber"),
        // Map the server's item kind; episodes are treated as series.
        contentType = when (optString("kind")) {
            "MOVIE" -> "MOVIE"
            "EPISODE" -> "SERIES"
            else -> "LIVE"
        },
        epgId = optNonBlankString("epgId"),
        qualityTag = optNonBlankString("quality"),
    )

    /**
     * channelId comes from "epgId", the same field toChannel stores as epgId. A blank value
     * becomes "", and missing start or end times become 0, so getEpgGrid's filter removes these
     * programs.
     */
    private fun JSONObject.toEpgProgram(): EpgProgram = EpgProgram(
        channelId = optString("epgId").takeUnless { it.isBlank() } ?: "",
        title = optString("title"),
        description = optNonBlankString("description"),
        startTime = optLong("start"),
        endTime = optLong("end"),
        category = optNonBlankString("category"),
    )

    private companion object {
        // The shared content type is used for the registration and pairing request bodies.
        val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
