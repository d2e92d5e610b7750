package stubs

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

/**
 * The StreamLa server's /api/v1 of data/streamla.json: device registration, pairing, the state of
 * its sources, and the catalogue and guide of its READY sources, read from the stub panel's
 * accounts they name. Every call but register needs the device token that register issued.
 */
internal class StreamLaBackend(private val stubs: StubServer) {
    private class Pairing(val deviceId: String, val expiresAt: Long)

    /** Device id by token. */
    private val devices = ConcurrentHashMap<String, String>()
    private val pairings = ConcurrentHashMap<String, Pairing>()
    private val deviceCount = AtomicInteger()
    private val random = SecureRandom()

    fun handle(call: Call, path: String) {
        if (path == "/devices/register") {
            return if (call.method == "POST") register(call) else error(call, 405, "Use POST")
        }
        val token = call.header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
            ?: return error(call, 401, "Missing device token")
        val deviceId = devices[token] ?: return error(call, 401, "Unknown device token")
        val post = path == "/pair/start"
        if (call.method != (if (post) "POST" else "GET")) return error(call, 405, "Use ${if (post) "POST" else "GET"}")
        when (path) {
            "/pair/start" -> pairStart(call, deviceId)
            "/sources/status" -> call.json(200, JSONObject().put("sources", JSONArray(sources().map { status(it) })))
            "/catalog/live", "/catalog/movies", "/catalog/episodes" -> catalog(call, path.removePrefix("/catalog/"))
            "/epg/grid" -> grid(call)
            else -> error(call, 404, "No such endpoint: $path")
        }
    }

    private fun error(call: Call, code: Int, message: String) =
        call.json(code, JSONObject().put("error", JSONObject().put("message", message)))

    private fun register(call: Call) {
        val body = runCatching { JSONObject(call.body()) }.getOrNull()
        val name = body?.str("name")?.takeIf { it.isNotBlank() } ?: return error(call, 400, "A device name is required")
        val deviceId = "dev-${deviceCount.incrementAndGet()}"
        val token = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        devices[token] = deviceId
        if (stubs.log) System.err.println("registered $deviceId ($name, ${body.optString("platform")})")
        call.json(200, JSONObject().put("deviceId", deviceId).put("token", token))
    }

    private fun pairStart(call: Call, deviceId: String) {
        val minutes = stubs.json("streamla.json").getInt("pairing_code_minutes")
        val now = System.currentTimeMillis()
        pairings.entries.removeIf { it.value.expiresAt < now }
        var code: String
        do {
            code = "%06d".format(random.nextInt(1_000_000))
        } while (pairings.putIfAbsent(code, Pairing(deviceId, now + minutes * 60_000L)) != null)
        call.json(200, JSONObject().put("code", code).put("expiresAt", pairings.getValue(code).expiresAt)
            .put("pairingUrl", "${stubs.baseUrl}/pair/$code"))
    }

    /** The page a phone opens from the pairing URL: it completes the pairing once. */
    fun pairPage(call: Call, code: String) {
        val pairing = pairings.remove(code) ?: return call.text(404, "Unknown pairing code $code")
        if (pairing.expiresAt < System.currentTimeMillis()) return call.text(410, "Pairing code $code has expired")
        call.text(200, "<html><body><p>Device ${pairing.deviceId} is paired.</p></body></html>", "text/html; charset=utf-8")
    }

    private fun sources() = stubs.json("streamla.json").getJSONArray("sources").objects()

    private fun status(source: JSONObject): JSONObject {
        val ready = source.getString("status") == "READY"
        val items = if (ready) items(source) else emptyList()
        val counts = JSONObject()
            .put("live", items.count { it.getString("kind") == "LIVE" })
            .put("movies", items.count { it.getString("kind") == "MOVIE" })
            .put("series", if (ready) panelSeries().size else 0)
        return source.only("id", "name", "status", "lastError", "progress").put("counts", counts)
    }

    private fun panelSeries() = stubs.json("panel.json").getJSONArray("series").objects()

    /** The catalogue items of one source, built from the panel account it names. */
    private fun items(source: JSONObject): List<JSONObject> {
        val data = stubs.json("panel.json")
        val account = data.getJSONArray("accounts").objects().first { it.getString("username") == source.getString("account") }
        val user = account.getString("username")
        val pass = account.getString("password")
        val panel = stubs.panel()
        val id = source.getString("id")
        val out = ArrayList<JSONObject>()
        val liveNames = data.categoryNames("live_categories")
        for (c in data.getJSONArray("live").objects()) {
            out += JSONObject().put("id", "$id-live-${c.getInt("stream_id")}").put("name", c.getString("name"))
                .put("logo", c.getString("stream_icon").ifBlank { null }).put("group", liveNames[c.getString("category_id")])
                .put("streamUrl", panel.streamUrl("live", user, pass, c.getInt("stream_id"), "ts"))
                .put("channelNumber", c.getInt("num")).put("kind", "LIVE")
                .put("epgId", c.getString("epg_channel_id").ifBlank { null })
                .put("quality", QUALITY.find(c.getString("name"))?.value)
                .put("added", c.getString("added").toLong())
        }
        val vodNames = data.categoryNames("vod_categories")
        for (m in data.getJSONArray("vod").objects()) {
            out += JSONObject().put("id", "$id-movie-${m.getInt("stream_id")}").put("name", m.getString("name"))
                .put("poster", m.getString("stream_icon")).put("group", vodNames[m.getString("category_id")])
                .put("streamUrl", panel.streamUrl("movie", user, pass, m.getInt("stream_id"),
                    m.getString("container_extension")))
                .put("channelNumber", JSONObject.NULL).put("kind", "MOVIE").put("added", m.getString("added").toLong())
        }
        for (s in data.getJSONArray("series").objects()) {
            for (e in s.getJSONArray("episodes").objects()) {
                out += JSONObject().put("id", "$id-episode-${e.getInt("id")}")
                    .put("name", "%s S%02dE%02d %s".format(
                        s.getString("name"), e.getInt("season"), e.getInt("episode_num"), e.getString("title")))
                    .put("poster", s.getString("cover")).put("group", s.getString("name"))
                    .put("streamUrl", panel.streamUrl("series", user, pass, e.getInt("id"), e.getString("container_extension")))
                    .put("channelNumber", JSONObject.NULL).put("kind", "EPISODE")
                    .put("added", s.getString("last_modified").toLong())
            }
        }
        return out
    }

    /** One page of a catalogue kind, filtered by category (the item's group) and sorted. */
    private fun catalog(call: Call, kind: String) {
        val page = call.int("page", 1)?.takeIf { it >= 1 } ?: return error(call, 400, "page must be a number from 1")
        val limit = call.int("limit", 50)?.takeIf { it in 1..1000 } ?: return error(call, 400, "limit must be 1 to 1000")
        val wanted = mapOf("live" to "LIVE", "movies" to "MOVIE", "episodes" to "EPISODE").getValue(kind)
        val category = call.query["category"]
        var items = sources().filter { it.getString("status") == "READY" }.flatMap { items(it) }
            .filter { it.getString("kind") == wanted && (category == null || it.optString("group") == category) }
        items = when (call.query["sort"]) {
            "name" -> items.sortedBy { it.getString("name").lowercase() }
            "number" -> items.sortedBy { it.optInt("channelNumber", Int.MAX_VALUE) }
            "added" -> items.sortedByDescending { it.getLong("added") }
            else -> items
        }
        paged(call, page, limit, items.map { it.without("added") })
    }

    /** The guide's programmes of the READY sources' channels that overlap [from, to). */
    private fun grid(call: Call) {
        val from = call.query["from"]?.toLongOrNull() ?: return error(call, 400, "from (epoch ms) is required")
        val to = call.query["to"]?.toLongOrNull()?.takeIf { it > from }
            ?: return error(call, 400, "to (epoch ms, after from) is required")
        val page = call.int("page", 1)?.takeIf { it >= 1 } ?: return error(call, 400, "page must be a number from 1")
        val limit = call.int("limit", 500)?.takeIf { it in 1..1000 } ?: return error(call, 400, "limit must be 1 to 1000")
        val channels = sources().filter { it.getString("status") == "READY" }.flatMap { items(it) }
            .mapNotNull { it.str("epgId") }.toSet()
        val items = stubs.guide().programmes()
            .filter { it.channel in channels && it.end > from && it.start < to }
            .sortedWith(compareBy({ it.start }, { it.channel }))
            .map { p ->
                JSONObject().put("epgId", p.channel).put("title", p.title).put("description", p.description)
                    .put("start", p.start).put("end", p.end).put("category", p.category)
            }
        paged(call, page, limit, items)
    }

    private fun paged(call: Call, page: Int, limit: Int, items: List<JSONObject>) {
        call.json(200, JSONObject().put("page", page).put("limit", limit).put("total", items.size)
            .put("hasMore", page.toLong() * limit < items.size).put("items", JSONArray(items.page(page, limit))))
    }

    private companion object {
        /** The quality tag a channel name ends with. */
        val QUALITY = Regex("\\b(4K|UHD|FHD|HD|SD)$")
    }
}
