package com.brivetor.streamla.data.network

import android.util.JsonReader
import android.util.JsonToken
import android.util.Log
import com.brivetor.streamla.data.parser.M3uParser
import com.brivetor.streamla.domain.model.Channel
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import app.media.remote.AccountInfo
import app.media.remote.SeriesCover
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * A client for the Xtream Codes API. A base URL plus a username and password is
 * enough to authenticate, list live channels and films, and build playback URLs.
 *
 * Requests go through the injected OkHttp client.
 */
@Singleton
class XtreamApi @Inject constructor(
    @Named("bulk") internal val client: OkHttpClient,
    private val m3uParser: M3uParser
) {

    @Volatile
    @JvmField
    internal var cache: AccountInfo? = null

    /**
     * Validates the credentials by hitting the player_api root, which returns the
     * account's user_info. Returns the parsed JSON on success or an error message.
     */
    fun authenticate(
        host: String,
        username: String,
        password: String
    ): Result<JSONObject> {
        val url = buildPlayerApiUrl(host, username, password)
            ?: return Result.failure(
                Exception("That does not look like a server address. Include http:// and the port, e.g. http://example.com:8080")
            )
        // Transport and HTTP errors arrive already mapped by fetchBody; mapCatching turns the
        // exceptions thrown below into failures with their own messages.
        return fetchBody(url.build().toString()).mapCatching { body ->
            // A 200 from something that is not an Xtream panel (an HTML error page,
            // a parking page) should not be reported as a bad login.
            val json = runCatching { JSONObject(body) }.getOrNull()
                ?: throw Exception(
                    "The server answered, but not with Xtream data. Check the address: " +
                        "this may be a plain playlist URL rather than a panel."
                )
            val userInfo = json.optJSONObject("user_info")
                ?: throw Exception("The server did not return account details. Check your username and password.")
            // A missing auth field defaults to 1, so only an explicit 0 counts as a rejection
            // here.
            if (userInfo.optInt("auth", 1) == 0) throw Exception("The panel rejected those credentials.")

            // A non-blank status other than "Active" is reported as a failure.
            val status = userInfo.optString("status", "")
            if (status.isNotBlank() && !status.equals("Active", ignoreCase = true)) {
                throw Exception("Account status: $status. Contact your provider.")
            }
            val exp = userInfo.optString("exp_date", "").toLongOrNull()
            // exp_date is taken as seconds since the epoch, so it is scaled to milliseconds before
            // the comparison; zero or a non-numeric value means no expiry check.
            if (exp != null && exp > 0 && exp * 1000 < System.currentTimeMillis()) {
                throw Exception("That account expired. Contact your provider to renew it.")
            }
            json
        }
    }

    companion object {
        /**
         * Trailing segment of a live stream URL, which Xtream panels write as
         * .../live/USERNAME/PASSWORD/<stream_id>.ts. That id is the one identity
         * tv_archive_duration answers to, so it is the join key between the full
         * stream listing and the m3u_plus channel entries.
         */
        private val streamIdPattern = Regex("/(\\d+)(?:\\.[A-Za-z0-9]+)?$")

        /**
         * Builds the player_api URL with the credentials attached, or null when the
         * host is not a usable address.
         */
        internal fun buildPlayerApiUrl(host: String, username: String, password: String): HttpUrl.Builder? {
            // Trailing slashes are removed so the added segment does not follow an empty path
            // segment.
            val base = host.trimEnd('/')
            // A host without an http or https scheme fails to parse here and makes the caller
            // report an invalid address.
            val httpsUrl = base.toHttpUrlOrNull() ?: return null
            return httpsUrl.newBuilder().apply {
                addPathSegment("player_api.php")
                addQueryParameter("username", username)
                addQueryParameter("password", password)
            }
        }

        /** The XMLTV programme guide URL for these credentials, or null for an unusable host. */
        fun buildXmltvUrl(host: String, username: String, password: String): String? {
            val base = host.trimEnd('/')
            val httpsUrl = base.toHttpUrlOrNull() ?: return null
            return httpsUrl.newBuilder().apply {
                addPathSegment("xmltv.php")
                addQueryParameter("username", username)
                addQueryParameter("password", password)
            }.build().toString()
        }

        /**
         * Which entries the panel retains archive for, and for how long.
         *
         * Maps each stream id whose tv_archive is "1" to its archive length in days;
         * a missing, non-numeric or non-positive duration counts as one day.
         */
        private fun parseArchiveDurations(streams: JSONArray): Map<Int, Int> {
            val out = HashMap<Int, Int>()
            for (i in 0 until streams.length()) {
                val s = streams.optJSONObject(i) ?: continue
                if (s.optString("tv_archive", "0").trim() != "1") continue
                // Entries with a missing or negative stream_id are dropped, since they cannot be
                // joined to export entries.
                val streamId = s.optInt("stream_id", -1).takeIf { it >= 0 } ?: continue
                val days = s.optString("tv_archive_duration", "").trim().toIntOrNull()
                // For example, a duration of "7" maps to 7 days, while "", "abc" or "0" maps to 1.
                out[streamId] = days?.takeIf { it > 0 } ?: 1
            }
            return out
        }

        /**
         * Reads one {name, cover} object from a token stream. Non-string values and
         * unknown keys are skipped; an item without a name or without an http cover
         * link yields null.
         */
        internal fun readCoverItem(reader: JsonReader): SeriesCover? {
            if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                reader.skipValue()
                return null
            }
            var name: String? = null
            var cover: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                val key = reader.nextName()
                // Checking the token before the key means a "name" or "cover" holding a number,
                // null or object is skipped instead of making nextString throw.
                if (reader.peek() != JsonToken.STRING) {
                    reader.skipValue()
                    continue
                }
                when (key) {
                    "name" -> name = reader.nextString()
                    "cover" -> cover = reader.nextString()
                    else -> reader.skipValue()
                }
            }
            // The object is always consumed through endObject before validation, so the reader
            // stays positioned for the next item even when this one yields null.
            reader.endObject()
            // Only a trimmed cover starting with "http" (which also matches "https") is accepted.
            val url = cover?.trim()?.takeIf { it.startsWith("http", ignoreCase = true) } ?: return null
            val label = name?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            return SeriesCover(label, url)
        }

        private fun buildStreamUrl(
            streamId: Int,
            host: String,
            type: String,
            username: String,
            password: String,
            ext: String
        ): String {
            val built = host.toHttpUrlOrNull()?.newBuilder()?.apply {
                addPathSegment(type)
                addPathSegment(username)
                addPathSegment(password)
                // The whole "id.ext" is one segment, so an extension with a slash would be encoded
                // rather than add a path level.
                addPathSegment("$streamId.$ext")
            }
            // When the host does not parse as an HTTP URL, the path is joined as raw text, so the
            // credentials are not percent-encoded there.
            return built?.build()?.toString() ?: "$host/$type/$username/$password/$streamId.$ext"
        }
    }

    private fun fetchCategories(host: String, username: String, password: String, action: String): Map<String, String> {
        // Best-effort: a failed category call yields an empty map.
        val arr = try {
            fetchArray(host, username, password, action)
        } catch (e: Exception) {
            // A failure here leaves only the category_name on each stream, or the default group
            // names.
            return emptyMap()
        }
        val map = HashMap<String, String>(arr.length())
        for (i in 0 until arr.length()) {
            val o = arr.optJSONObject(i) ?: continue
            val id = o.optString("category_id")
            val name = o.optString("category_name")
            // Entries with a blank id or name are left out, so lookups for them fall back to the
            // default group.
            if (id.isNotBlank() && name.isNotBlank()) map[id] = name
        }
        return map
    }

    /** GETs a URL through the shared client and returns its body on HTTP 2xx. */
    internal fun fetchBody(url: String): Result<String> {
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { r ->
                if (!r.isSuccessful) {
                    // 512 gets its own message because some panels answer bad credentials with it
                    // rather than 401 or 403.
                    return when (r.code) {
                        401, 403 -> Result.failure(Exception("The panel rejected those credentials (${r.code})."))
                        512 -> Result.failure(Exception("Invalid credentials (512). Check the username and password."))
                        else -> Result.failure(Exception("The panel returned ${r.code}."))
                    }
                }
                val body = r.body?.string()
                // A null or blank body counts as a failure, so callers never have to parse an
                // empty string.
                if (body.isNullOrBlank()) return Result.failure(Exception("The server returned an empty response."))
                return Result.success(body)
            }
        } catch (e: Exception) {
            // Every exception, including a malformed URL rejected by the request builder, is
            // reported as an unreachable server.
            Result.failure(
                Exception("Cannot reach that server. Check the address, the port and your connection.")
            )
        }
    }

    /** GETs player_api with an action and parses the response as a JSON array. */
    private fun fetchArray(host: String, username: String, password: String, action: String): JSONArray {
        val url = buildPlayerApiUrl(host, username, password)
            ?: error("Could not build the request URL.")
        // The builder already carries the credentials; adding the action here keeps the query
        // order username, password, action.
        url.addQueryParameter("action", action)
        val body = fetchBody(url.build().toString()).getOrThrow()
        // Any non-array body, such as an object holding an error, is reported as non-Xtream data.
        return runCatching { JSONArray(body) }.getOrElse {
            error("The server answered, but not with Xtream data.")
        }
    }

    fun loadChannels(
        playlistId: Long,
        host: String,
        username: String,
        password: String
    ): Result<List<Channel>> {
        val base = host.trimEnd('/')

        // Prefer the m3u_plus export; archive durations are joined in from
        // get_live_streams by stream id.
        val exportUrl = base.toHttpUrlOrNull()?.newBuilder()?.apply {
            addPathSegment("get.php")
            addQueryParameter("username", username)
            addQueryParameter("password", password)
            addQueryParameter("type", "m3u_plus")
            addQueryParameter("output", "ts")
        }?.build()?.toString()
        if (exportUrl != null) {
            val exported = runCatching {
                client.newCall(Request.Builder().url(exportUrl).build()).execute().use { r ->
                    val body = r.body
                    if (r.isSuccessful && body != null) {
                        m3uParser.parseStream(body.byteStream(), playlistId).channels
                    } else {
                        emptyList()
                    }
                }
            }.getOrElse { e ->
                Log.w("AlgoPlay.Xtream", "m3u_plus export failed (${e.message}); falling back to player_api")
                emptyList()
            }
            // An empty export, whether from an error, a non-2xx reply or a playlist with no
            // entries, falls through to the player_api listing.
            if (exported.isNotEmpty()) {
                Log.i("AlgoPlay.Xtream", "Imported ${exported.size} entries from the m3u_plus export")
                // A failed get_live_streams call only costs the archive join, and the exported
                // entries are still returned.
                val archiveDays = runCatching {
                    parseArchiveDurations(fetchArray(base, username, password, "get_live_streams"))
                }.getOrDefault(emptyMap())
                var channels = exported
                if (archiveDays.isNotEmpty()) {
                    channels = exported.map { channel ->
                        if (channel.isLive && channel.catchupType == null) {
                            // The id comes from the last path segment, e.g. ".../live/u/p/1234.ts"
                            // yields 1234; a URL not ending in digits leaves the entry unchanged.
                            val streamId = streamIdPattern.find(channel.streamUrl)?.groupValues?.get(1)?.toIntOrNull()
                            val days = streamId?.let { archiveDays[it] }
                            if (days != null) channel.copy(catchupType = "xc", catchupDays = days) else channel
                        } else {
                            channel
                        }
                    }
                }
                return Result.success(channels)
            }
        }

        // Reached only when the export URL cannot be built or the export gave no entries.
        return runCatching { buildChannelList(playlistId, base, username, password) }
            .recoverCatching { throw Exception("Could not read the catalogue: ${it.message}") }
    }

    private fun buildChannelList(
        playlistId: Long,
        host: String,
        username: String,
        password: String
    ): ArrayList<Channel> {
        // Best-effort category maps; a failed category call yields an empty map.
        val liveCats = fetchCategories(host, username, password, "get_live_categories")
        val movieCats = fetchCategories(host, username, password, "get_vod_categories")

        val list = ArrayList<Channel>()

        // A failed live stream listing fails the import, with a message naming that step.
        val liveArray = try {
            fetchArray(host, username, password, "get_live_streams")
        } catch (e: Exception) {
            // The error message wraps the cause; without live streams there is nothing to import,
            // unlike VOD, which is optional.
            error("Could not read the live channel list from the panel: ${e.message}")
        }
        for (i in 0 until liveArray.length()) {
            val o = liveArray.optJSONObject(i) ?: continue
            val streamId = o.optInt("stream_id", -1)
            // stream_id builds both the entry id and the stream URL, so entries without one are
            // skipped.
            if (streamId < 0) continue

            // The id includes the playlist id and content type, so live and VOD streams with the
            // same numeric id do not collide.
            val id = "xt_${playlistId}_live_$streamId"
            val name = o.optString("name").ifBlank { "Channel ${i + 1}" }
            val logo: String? = o.optString("stream_icon").takeIf { it.isNotBlank() }
            // The stream's own category_name takes precedence over the category map lookup.
            val group = o.optString("category_name").ifBlank { liveCats[o.optString("category_id")] ?: "Uncategorized" }
            val url = buildStreamUrl(streamId, host, "live", username, password, "ts")
            // A missing or non-positive num falls back to the entry's position plus one.
            val num = o.optInt("num", 0).takeIf { it > 0 }
            val epg = o.optString("epg_channel_id").takeIf { it.isNotBlank() }

            list.add(Channel(
                id = id,
                name = name,
                logoUrl = logo,
                groupTitle = group,
                streamUrl = url,
                playlistId = playlistId,
                channelNumber = num ?: i + 1,
                contentType = "LIVE",
                epgId = epg,
                qualityTag = Channel.extractQualityTag(o.optString("name")),
                catchupType = "xc".takeIf { o.optString("tv_archive", "0").trim() == "1" },
                catchupDays = o.optString("tv_archive_duration", "").trim().toIntOrNull()
            ))
        }

        // VOD
        val vodArray = runCatching { fetchArray(host, username, password, "get_vod_streams") }.getOrNull()
        // A failed VOD listing is ignored, leaving a live-only catalogue.
        if (vodArray != null) {
            for (i in 0 until vodArray.length()) {
                val o = vodArray.optJSONObject(i) ?: continue
                val streamId = o.optInt("stream_id", -1)
                if (streamId < 0) continue

                // Without a container extension the URL assumes mp4.
                val ext = o.optString("container_extension").ifBlank { "mp4" }
                val id = "xt_${playlistId}_vod_$streamId"
                val name = o.optString("name").ifBlank { "Film ${i + 1}" }
                val logo: String? = o.optString("stream_icon").takeIf { it.isNotBlank() }
                val group = o.optString("category_name").ifBlank { movieCats[o.optString("category_id")] ?: "Films" }
                val url = buildStreamUrl(streamId, host, "movie", username, password, ext)

                list.add(Channel(
                    id = id,
                    name = name,
                    logoUrl = logo,
                    groupTitle = group,
                    streamUrl = url,
                    playlistId = playlistId,
                    channelNumber = null,
                    contentType = "MOVIE",
                    qualityTag = Channel.extractQualityTag(o.optString("name"))
                ))
            }
        }

        return list
    }
}
