package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * One local HTTP server standing in for every outside server the app calls: the IPTV panel at the
 * root (playlist, player_api.php, get.php, xmltv.php, streams), the XMLTV guide, TMDB under /tmdb,
 * Watchmode under /watchmode, the StreamLa server under /api/v1 and the update server under /update.
 * Every answer is worked out from the files in [dataDir]; it listens on 127.0.0.1 only.
 */
class StubServer(val dataDir: File = File("stubs/data")) {
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Logs each request to stderr when set (the command-line server does). */
    var log = false

    /** "http://127.0.0.1:PORT" once started. */
    val baseUrl: String
        get() = "http://127.0.0.1:" + (server ?: error("StubServer is not started")).address.port

    private val panel = XtreamPanel(this)
    private val guide = Guide(this)
    private val tmdb = Tmdb(this)
    private val watchmode = Watchmode(this)
    private val backend = StreamLaBackend(this)
    private val updates = UpdateServer(this)

    /** Starts listening on [port] (0 picks a free one). */
    fun start(port: Int = 0): StubServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stubs-http").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { exchange -> serve(Call(exchange)) }
        http.start()
        server = http
        executor = pool
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** The data file [name] as text, "{base}" replaced by [baseUrl]. */
    internal fun text(name: String): String = File(dataDir, name).readText().replace("{base}", baseUrl)

    /** The data file [name] as JSON (its leading // comment lines are skipped by the tokener). */
    internal fun json(name: String): JSONObject = JSONObject(JSONTokener(text(name)))

    /** The guide with its times moved to now, shared by the panel and the StreamLa server. */
    internal fun guide(): Guide = guide

    internal fun panel(): XtreamPanel = panel

    private fun serve(call: Call) {
        try {
            route(call, call.path)
        } catch (e: Exception) {
            if (call.status == 0) call.text(500, "stubs: ${e.javaClass.simpleName}: ${e.message}")
        } finally {
            if (log) System.err.println("${call.method} ${call.exchange.requestURI} -> ${call.status}")
            call.exchange.close()
        }
    }

    private fun route(call: Call, path: String) {
        when {
            path.startsWith("/tmdb/") -> tmdb.handle(call, path.removePrefix("/tmdb"))
            // Real TMDB image URLs carry a size segment such as w500 or original and return the
            // image at that size. Here the segment is dropped, so every size returns the same
            // file.
            path.startsWith("/tmdb-image/t/p/") -> image(call, path.removePrefix("/tmdb-image/t/p/").substringAfter('/'))
            path.startsWith("/watchmode/") -> watchmode.handle(call, path.removePrefix("/watchmode"))
            path.startsWith("/api/v1/") -> backend.handle(call, path.removePrefix("/api/v1"))
            path.startsWith("/pair/") -> backend.pairPage(call, path.removePrefix("/pair/"))
            path.startsWith("/update/") -> updates.handle(call, path.removePrefix("/update"))
            path.startsWith("/images/") -> image(call, path.removePrefix("/images/"))
            path == "/playlist.m3u" -> call.text(200, text("playlist.m3u"), "audio/x-mpegurl")
            path == "/epg.xml" -> call.text(200, guide.xml(), "application/xml")
            path == "/epg.xml.gz" -> call.send(200, gzip(guide.xml().toByteArray()), "application/gzip")
            else -> panel.handle(call, path)
        }
    }

    /** A PNG of data/images by file name. */
    private fun image(call: Call, name: String) {
        val file = File(dataDir, "images/$name")
        if (!SAFE_NAME.matches(name) || !file.isFile) return call.text(404, "No image $name")
        call.send(200, file.readBytes(), "image/png")
    }

    private fun gzip(bytes: ByteArray): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        java.util.zip.GZIPOutputStream(out).use { it.write(bytes) }
        return out.toByteArray()
    }

    internal companion object {
        /** A single file name: no folders, no "..". */
        val SAFE_NAME = Regex("[A-Za-z0-9_-][A-Za-z0-9._-]*")
    }
}

/** One request and its answer. */
internal class Call(val exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path
    val query: Map<String, String> = parseQuery(exchange.requestURI.rawQuery)
    var status = 0

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun body(): String = exchange.requestBody.readBytes().toString(Charsets.UTF_8)

    fun send(code: Int, bytes: ByteArray, type: String, headers: Map<String, String> = emptyMap()) {
        status = code
        exchange.responseHeaders.set("Content-Type", type)
        headers.forEach { (k, v) -> exchange.responseHeaders.set(k, v) }
        if (method == "HEAD") {
            exchange.sendResponseHeaders(code, -1)
            return
        }
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    fun text(code: Int, text: String, type: String = "text/plain; charset=utf-8") =
        send(code, text.toByteArray(), type)

    /** Answers a JSONObject or JSONArray. */
    fun json(code: Int, value: Any) = send(code, value.toString().toByteArray(), "application/json; charset=utf-8")

    /** The query parameter [name] as an Int, or [default] when absent; null when not a number. */
    fun int(name: String, default: Int): Int? = query[name]?.toIntOrNull() ?: default.takeIf { name !in query }

    private fun parseQuery(raw: String?): Map<String, String> {
        if (raw.isNullOrEmpty()) return emptyMap()
        val map = LinkedHashMap<String, String>()
        for (part in raw.split('&')) {
            if (part.isEmpty()) continue
            val key = URLDecoder.decode(part.substringBefore('='), "UTF-8")
            // The first value of a repeated parameter wins, as most servers read it.
            map.putIfAbsent(key, URLDecoder.decode(part.substringAfter('=', ""), "UTF-8"))
        }
        return map
    }
}

/** The objects of a JSON array. */
internal fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

/** The strings of a JSON array. */
internal fun JSONArray.strings(): List<String> = (0 until length()).map { getString(it) }

/** Category name by category_id of the panel's category list [key]. */
internal fun JSONObject.categoryNames(key: String): Map<String, String> =
    getJSONArray(key).objects().associate { it.getString("category_id") to it.getString("category_name") }

/** A string value, null for an absent or JSON null one. */
internal fun JSONObject.str(name: String): String? = if (isNull(name)) null else optString(name)

/** A copy holding only [names] (those present). */
internal fun JSONObject.only(vararg names: String): JSONObject = JSONObject(this, names)

/** A copy without [names]. */
internal fun JSONObject.without(vararg names: String): JSONObject =
    JSONObject(this, keys().asSequence().filter { it !in names }.toList().toTypedArray())

/** One page of [items] as TMDB and the StreamLa server count them: pages start at 1. */
internal fun <T> List<T>.page(page: Int, size: Int): List<T> = drop((page - 1) * size).take(size)

/** Starts the stand-ins on the port given (default 8090) and prints the base URL. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: 8090
    val dataDir = File(args.getOrNull(1) ?: "stubs/data")
    val server = StubServer(dataDir).apply { log = true }.start(port)
    println(server.baseUrl)
    // The HTTP threads are daemons: keep the process alive until it is stopped.
    Thread.currentThread().join()
}
