package stubs

import java.io.File
import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject

/**
 * The Xtream Codes panel of data/panel.json: player_api.php, get.php, xmltv.php and the stream URLs
 * (/live, /movie, /series, /timeshift, /hls). Unknown credentials get what a panel answers: auth 0
 * from player_api.php, 401 elsewhere.
 */
internal class XtreamPanel(private val stubs: StubServer) {

    fun handle(call: Call, path: String) {
        when (path) {
            "/player_api.php" -> playerApi(call)
            "/get.php" -> export(call)
            "/xmltv.php" -> account(call)?.let { call.text(200, stubs.guide().xml(), "application/xml") }
            else -> stream(call, path)
        }
    }

    /** The account of the call's username and password, or null (401 sent) when none is usable. */
    private fun account(call: Call, data: JSONObject = stubs.json("panel.json")): JSONObject? {
        val account = find(data, call.query["username"], call.query["password"])
        if (account == null || !usable(account)) call.text(401, "Invalid credentials")
        return account?.takeIf { usable(it) }
    }

    private fun find(data: JSONObject, username: String?, password: String?): JSONObject? =
        data.getJSONArray("accounts").objects()
            .firstOrNull { it.getString("username") == username && it.getString("password") == password }

    /** Expiry in epoch seconds, null for an account that never expires. */
    private fun expiry(account: JSONObject): Long? =
        if (account.isNull("expires_in_days")) null
        else System.currentTimeMillis() / 1000 + account.getLong("expires_in_days") * 86_400

    /**
     * Expiry is counted from the moment of each request. An account with positive expires_in_days
     * therefore never runs out, and one with zero or less is never usable, whereas a real panel
     * keeps a fixed exp_date per account.
     */
    private fun usable(account: JSONObject): Boolean =
        account.getString("status") == "Active" && (expiry(account)?.let { it * 1000 > System.currentTimeMillis() } ?: true)

    private fun allows(account: JSONObject, format: String): Boolean =
        format in account.getJSONArray("allowed_output_formats").strings()

    private fun playerApi(call: Call) {
        val data = stubs.json("panel.json")
        val account = find(data, call.query["username"], call.query["password"])
        val action = call.query["action"]
        when {
            account == null || (action != null && !usable(account)) ->
                call.json(200, JSONObject().put("user_info", JSONObject().put("auth", 0)))
            action == null -> call.json(200, login(account))
            else -> call.json(200, action(data, action, call.query))
        }
    }

    /** The login answer: the account's user_info and this server's server_info. */
    private fun login(account: JSONObject): JSONObject {
        val now = System.currentTimeMillis() / 1000
        val port = stubs.baseUrl.substringAfterLast(':')
        val userInfo = JSONObject()
            .put("username", account.getString("username"))
            .put("password", account.getString("password"))
            .put("message", "")
            .put("auth", 1)
            .put("status", account.getString("status"))
            .put("exp_date", expiry(account)?.toString() ?: JSONObject.NULL)
            .put("is_trial", account.getInt("is_trial").toString())
            .put("active_cons", "0")
            .put("created_at", (now - 90 * 86_400L).toString())
            .put("max_connections", account.getInt("max_connections").toString())
            .put("allowed_output_formats", account.getJSONArray("allowed_output_formats"))
        val serverInfo = JSONObject()
            .put("url", "127.0.0.1")
            .put("port", port)
            .put("https_port", "")
            .put("server_protocol", "http")
            .put("rtmp_port", "")
            .put("timezone", ZoneId.systemDefault().id)
            .put("timestamp_now", now)
            .put("time_now", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
            .put("process", true)
        return JSONObject().put("user_info", userInfo).put("server_info", serverInfo)
    }

    /**
     * get_short_epg and get_simple_data_table, which a real panel answers with a stream's
     * programme listings, fall through to the empty list here.
     */
    private fun action(data: JSONObject, action: String, query: Map<String, String>): Any {
        val category = query["category_id"]
        fun inCategory(o: JSONObject) = category == null || o.getString("category_id") == category
        return when (action) {
            "get_live_categories" -> data.getJSONArray("live_categories")
            "get_vod_categories" -> data.getJSONArray("vod_categories")
            "get_series_categories" -> data.getJSONArray("series_categories")
            "get_live_streams" -> JSONArray(data.getJSONArray("live").objects().filter(::inCategory).map { live(it) })
            "get_vod_streams" -> JSONArray(data.getJSONArray("vod").objects().filter(::inCategory).map { vod(it) })
            "get_series" -> JSONArray(data.getJSONArray("series").objects().filter(::inCategory).map { series(it) })
            "get_series_info" -> seriesInfo(data, query["series_id"])
            "get_vod_info" -> vodInfo(data, query["vod_id"])
            // A panel answers an action it does not know with an empty list.
            else -> JSONArray()
        }
    }

    private fun live(o: JSONObject) = o.without().put("stream_type", "live")
        .put("custom_sid", "").put("direct_source", "").put("thumbnail", "")

    private fun vod(o: JSONObject) =
        o.only("num", "name", "stream_id", "stream_icon", "rating", "added", "category_id", "container_extension")
            .put("stream_type", "movie")
            .put("rating_5based", o.getString("rating").toDouble() / 2)
            .put("tmdb", o.get("tmdb_id").toString())
            .put("custom_sid", "").put("direct_source", "")

    /**
     * cast, director, backdrop_path and youtube_trailer are always empty here, where a real panel
     * fills them from the series' metadata when it has any.
     */
    private fun series(o: JSONObject) = o.without("episodes", "tmdb_id")
        .put("rating_5based", o.getString("rating").toDouble() / 2)
        .put("tmdb", o.get("tmdb_id").toString())
        .put("cast", "").put("director", "").put("backdrop_path", JSONArray()).put("youtube_trailer", "")

    private fun seriesInfo(data: JSONObject, id: String?): JSONObject {
        val show = data.getJSONArray("series").objects().firstOrNull { it.get("series_id").toString() == id }
            ?: return JSONObject().put("seasons", JSONArray()).put("info", JSONArray()).put("episodes", JSONArray())
        val bySeason = show.getJSONArray("episodes").objects().groupBy { it.getInt("season") }.toSortedMap()
        val seasons = bySeason.map { (season, episodes) ->
            JSONObject().put("season_number", season).put("name", "Season $season")
                .put("episode_count", episodes.size).put("cover", show.getString("cover"))
        }
        val episodes = JSONObject()
        bySeason.forEach { (season, list) ->
            episodes.put(season.toString(), JSONArray(list.map { e ->
                val secs = e.getInt("duration_secs")
                JSONObject().put("id", e.get("id").toString())
                    .put("episode_num", e.getInt("episode_num"))
                    .put("title", "%s - S%02dE%02d - %s".format(
                        show.getString("name"), season, e.getInt("episode_num"), e.getString("title")))
                    .put("container_extension", e.getString("container_extension"))
                    .put("season", season)
                    .put("direct_source", "")
                    .put("info", JSONObject().put("duration_secs", secs).put("duration", duration(secs))
                        .put("movie_image", show.getString("cover")))
            }))
        }
        return JSONObject().put("seasons", JSONArray(seasons)).put("info", series(show)).put("episodes", episodes)
    }

    private fun vodInfo(data: JSONObject, id: String?): JSONObject {
        val film = data.getJSONArray("vod").objects().firstOrNull { it.get("stream_id").toString() == id }
            ?: return JSONObject().put("info", JSONArray()).put("movie_data", JSONArray())
        val secs = film.getInt("duration_secs")
        val info = JSONObject().put("name", film.getString("name")).put("plot", film.getString("plot"))
            .put("genre", film.getString("genre")).put("rating", film.getString("rating"))
            .put("tmdb_id", film.get("tmdb_id").toString()).put("movie_image", film.getString("stream_icon"))
            .put("duration_secs", secs).put("duration", duration(secs))
        val movieData = film.only("stream_id", "name", "added", "category_id", "container_extension")
            .put("custom_sid", "").put("direct_source", "")
        return JSONObject().put("info", info).put("movie_data", movieData)
    }

    private fun duration(secs: Int) = "%02d:%02d:%02d".format(secs / 3600, secs / 60 % 60, secs % 60)

    /** get.php: the account's whole catalogue as M3U (type m3u or m3u_plus, output ts or m3u8/hls). */
    private fun export(call: Call) {
        val data = stubs.json("panel.json")
        val account = account(call, data) ?: return
        val type = call.query["type"] ?: "m3u"
        val output = when (val o = call.query["output"] ?: "ts") { "hls" -> "m3u8"; else -> o }
        if (type != "m3u" && type != "m3u_plus") return call.text(400, "Unsupported type $type")
        if (!allows(account, output)) return call.text(403, "Output $output is not allowed for this account")
        val plus = type == "m3u_plus"
        val user = account.getString("username")
        val pass = account.getString("password")
        val out = StringBuilder("#EXTM3U")
        if (plus) out.append(" url-tvg=\"${stubs.baseUrl}/xmltv.php?username=${enc(user)}&password=${enc(pass)}\"")
        out.append('\n')
        // A live channel's number goes out as tvg-chno (the remote's number keys tune by it).
        fun entry(name: String, tvgId: String, logo: String, group: String, url: String, num: Int? = null) {
            if (plus) {
                val chno = if (num != null) " tvg-chno=\"$num\"" else ""
                out.append("#EXTINF:-1$chno tvg-id=\"$tvgId\" tvg-name=\"$name\" tvg-logo=\"$logo\" group-title=\"$group\",$name\n")
            } else {
                out.append("#EXTINF:-1,$name\n")
            }
            out.append(url).append('\n')
        }
        val liveNames = data.categoryNames("live_categories")
        for (c in data.getJSONArray("live").objects().sortedBy { it.getInt("num") }) {
            entry(c.getString("name"), c.getString("epg_channel_id"), c.getString("stream_icon"),
                liveNames[c.getString("category_id")] ?: "", streamUrl("live", user, pass, c.getInt("stream_id"), output), c.getInt("num"))
        }
        val vodNames = data.categoryNames("vod_categories")
        for (m in data.getJSONArray("vod").objects()) {
            entry(m.getString("name"), "", m.getString("stream_icon"), vodNames[m.getString("category_id")] ?: "",
                streamUrl("movie", user, pass, m.getInt("stream_id"), m.getString("container_extension")))
        }
        val seriesNames = data.categoryNames("series_categories")
        for (s in data.getJSONArray("series").objects()) {
            for (e in s.getJSONArray("episodes").objects()) {
                val name = "%s S%02d E%02d".format(s.getString("name"), e.getInt("season"), e.getInt("episode_num"))
                entry(name, "", s.getString("cover"), seriesNames[s.getString("category_id")] ?: "",
                    streamUrl("series", user, pass, e.getInt("id"), e.getString("container_extension")))
            }
        }
        call.text(200, out.toString(), "audio/x-mpegurl")
    }

    /** The panel's URL of one stream, credentials as path segments. */
    fun streamUrl(type: String, user: String, pass: String, id: Int, ext: String) =
        "${stubs.baseUrl}/$type/${enc(user)}/${enc(pass)}/$id.$ext"

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20")

    /** A stream URL: the media bytes (or a live HLS playlist) when the account may have them. */
    private fun stream(call: Call, path: String) {
        val hls = HLS_SEGMENT.matchEntire(path)
        val timeshift = TIMESHIFT.matchEntire(path)
        val plain = STREAM.matchEntire(path)
        val match = hls ?: timeshift ?: plain ?: return call.text(404, "Not found")
        // The plain form starts with the stream type; the others with the credentials.
        val first = if (match === plain) 2 else 1
        val user = match.groupValues[first]
        val pass = match.groupValues[first + 1]
        val data = stubs.json("panel.json")
        val account = find(data, user, pass)?.takeIf { usable(it) } ?: return call.text(401, "Invalid credentials")
        val live = { id: String -> data.getJSONArray("live").objects().firstOrNull { it.get("stream_id").toString() == id } }
        when {
            hls != null -> {
                if (!allows(account, "m3u8") || live(hls.groupValues[3]) == null) return call.text(404, "Not found")
                // Every HLS segment is the same 10-second cut of the one media file, whatever its
                // number or channel, where a real panel serves that channel's live segment.
                media(call, 10)
            }
            timeshift != null -> {
                val (_, _, minutes, stamp, id) = timeshift.destructured
                val channel = live(id) ?: return call.text(404, "No channel $id")
                val start = LocalDateTime.parse(stamp, STAMP).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                val now = System.currentTimeMillis()
                val days = channel.optString("tv_archive_duration").toIntOrNull() ?: 0
                // Archive exists only for archived channels, inside their window and in the past.
                val inArchive = start <= now && start >= now - days * 86_400_000L
                if (channel.optInt("tv_archive") != 1 || (minutes.toIntOrNull() ?: 0) < 1 || !inArchive) {
                    return call.text(404, "No archive for $id at $stamp")
                }
                // The archive is the shared media file stretched to the requested minutes, not a
                // recording of the channel.
                media(call, minutes.toLong() * 60)
            }
            else -> {
                val (type, _, _, id, ext) = plain!!.destructured
                val found = when (type) {
                    "live" -> live(id)?.takeIf { ext == "ts" || ext == "m3u8" }
                    "movie" -> data.getJSONArray("vod").objects()
                        .firstOrNull { it.get("stream_id").toString() == id && it.getString("container_extension") == ext }
                    else -> data.getJSONArray("series").objects().flatMap { it.getJSONArray("episodes").objects() }
                        .firstOrNull { it.get("id").toString() == id && it.getString("container_extension") == ext }
                }
                if (found == null) return call.text(404, "No $type stream $id.$ext")
                if (type == "live" && !allows(account, ext)) return call.text(403, "Output $ext is not allowed")
                if (ext == "m3u8") livePlaylist(call, user, pass, id) else media(call, found.optLong("duration_secs", LIVE_SECS))
            }
        }
    }

    /** A live HLS playlist of three 10 s segments, numbered by the time. */
    private fun livePlaylist(call: Call, user: String, pass: String, id: String) {
        val sequence = System.currentTimeMillis() / 10_000
        val out = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:$sequence\n")
        for (n in sequence until sequence + 3) {
            out.append("#EXTINF:10.0,\n${stubs.baseUrl}/hls/${enc(user)}/${enc(pass)}/$id/$n.ts\n")
        }
        call.text(200, out.toString(), "application/vnd.apple.mpegurl")
    }

    /** The media file, whole or the byte range asked for; a film or episode runs its [seconds]. */
    private fun media(call: Call, seconds: Long = 0) {
        // Every live channel, film, episode, archive and segment is served from the one file
        // media/stream.ts, while a real panel serves each stream's own media.
        val bytes = File(stubs.dataDir, "media/stream.ts").readBytes().let { if (seconds > 0) timed(it, seconds) else it }
        val range = RANGE.matchEntire(call.header("Range") ?: "")
            ?: return call.send(200, bytes, "video/mp2t", mapOf("Accept-Ranges" to "bytes"))
        val from = range.groupValues[1].toInt()
        val to = range.groupValues[2].toIntOrNull()?.coerceAtMost(bytes.size - 1) ?: (bytes.size - 1)
        if (from > to) return call.send(416, ByteArray(0), "video/mp2t", mapOf("Content-Range" to "bytes */${bytes.size}"))
        call.send(206, bytes.copyOfRange(from, to + 1), "video/mp2t",
            mapOf("Accept-Ranges" to "bytes", "Content-Range" to "bytes $from-$to/${bytes.size}"))
    }

    /**
     * The stream with a programme of no streams whose clock (PCR, PID 0x100) reads 0 in the third
     * packet and [seconds] in the last, so a player knows the length and the position plays on.
     */
    private fun timed(stream: ByteArray, seconds: Long): ByteArray {
        val out = stream.copyOf()
        val pmt = byteArrayOf(0x02, 0xB0.toByte(), 0x0D, 0x00, 0x01, 0xC1.toByte(), 0x00, 0x00, 0xE1.toByte(), 0x00, 0xF0.toByte(), 0x00)
        val crc = pmt.fold(-1) { c, b -> (0 until 8).fold(c xor (b.toInt() and 0xFF shl 24)) { r, _ -> if (r < 0) r shl 1 xor 0x04C11DB7 else r shl 1 } }
        val section = byteArrayOf(0x47, 0x50, 0x00, 0x10, 0x00) + pmt + ByteArray(4) { (crc ushr (24 - 8 * it)).toByte() }
        section.copyInto(out, 188)
        out.fill(0xFF.toByte(), 188 + section.size, 376)
        for ((packet, base) in listOf(2 to 0L, out.size / 188 - 1 to seconds * 90_000)) {
            val pcr = byteArrayOf(0x47, 0x01, 0x00, 0x20, 0xB7.toByte(), 0x10, (base shr 25).toByte(), (base shr 17).toByte(),
                (base shr 9).toByte(), (base shr 1).toByte(), ((base and 1) shl 7 or 0x7E).toByte(), 0x00)
            out.fill(0xFF.toByte(), packet * 188, packet * 188 + 188)
            pcr.copyInto(out, packet * 188)
        }
        return out
    }

    private companion object {
        /** How long a live channel's stream runs (a live stream has no length of its own). */
        const val LIVE_SECS = 3600L
        val STREAM = Regex("/(live|movie|series)/([^/]+)/([^/]+)/(\\d+)\\.([A-Za-z0-9]+)")
        val TIMESHIFT = Regex("/timeshift/([^/]+)/([^/]+)/(\\d+)/(\\d{4}-\\d{2}-\\d{2}:\\d{2}-\\d{2})/(\\d+)\\.ts")
        val HLS_SEGMENT = Regex("/hls/([^/]+)/([^/]+)/(\\d+)/\\d+\\.ts")
        val RANGE = Regex("bytes=(\\d+)-(\\d*)")
        val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm")
    }
}
