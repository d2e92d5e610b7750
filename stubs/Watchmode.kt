package stubs

import org.json.JSONArray
import org.json.JSONObject

/**
 * Watchmode API v1 (paths after "/watchmode") over data/watchmode.json: title search, title
 * details and sources (filtered by region), and the list of streaming services. The apiKey
 * parameter must be one of the file's keys.
 */
internal class Watchmode(private val stubs: StubServer) {

    fun handle(call: Call, path: String) {
        val data = stubs.json("watchmode.json")
        if (call.query["apiKey"] !in data.getJSONArray("api_keys").strings()) {
            return fail(call, 401, "The API key provided is missing or invalid.")
        }
        val s = path.trim('/').split('/')
        val regions = call.query["regions"]?.split(',')?.map { it.trim().uppercase() }
        val services = data.getJSONArray("sources").objects()
        when {
            s == listOf("v1", "search") -> search(call, data)
            s == listOf("v1", "sources") -> {
                val types = call.query["types"]?.split(',')
                call.json(200, JSONArray(services.filter { svc ->
                    (regions == null || svc.getJSONArray("regions").strings().any { it in regions }) &&
                        (types == null || svc.getString("type") in types)
                }))
            }
            s.size == 4 && s[0] == "v1" && s[1] == "title" && s[3] in setOf("details", "sources") -> {
                val title = title(data, s[2]) ?: return fail(call, 404, "Title not found.")
                val sources = JSONArray(title.getJSONArray("sources").objects()
                    .filter { regions == null || it.getString("region") in regions }
                    .map { src ->
                        val service = services.firstOrNull { it.getInt("id") == src.getInt("source_id") }
                        src.without().put("name", service?.getString("name"))
                    })
                if (s[3] == "sources") return call.json(200, sources)
                val details = title.without("sources")
                // Only the value sources is acted on in append_to_response; any other value
                // Watchmode accepts is ignored here.
                if ("sources" in call.query["append_to_response"].orEmpty().split(',')) details.put("sources", sources)
                call.json(200, details)
            }
            else -> fail(call, 404, "Unknown endpoint.")
        }
    }

    private fun fail(call: Call, code: Int, message: String) =
        call.json(code, JSONObject().put("success", false).put("statusCode", code).put("statusMessage", message))

    /** A title by Watchmode id, IMDB id, or "movie-<tmdb id>" / "tv-<tmdb id>", as the real API takes them. */
    private fun title(data: JSONObject, id: String): JSONObject? = data.getJSONArray("titles").objects().firstOrNull {
        it.get("id").toString() == id || it.str("imdb_id") == id || "${it.getString("tmdb_type")}-${it.get("tmdb_id")}" == id
    }

    private fun search(call: Call, data: JSONObject) {
        val field = call.query["search_field"]
        val value = call.query["search_value"]?.trim()
        if (field == null || value.isNullOrEmpty()) return fail(call, 400, "search_field and search_value are required.")
        val test: (JSONObject) -> Boolean = when (field) {
            "name" -> { t -> value.lowercase() in t.getString("title").lowercase() }
            "imdb_id" -> { t -> t.str("imdb_id") == value }
            "tmdb_movie_id" -> { t -> t.getString("tmdb_type") == "movie" && t.get("tmdb_id").toString() == value }
            "tmdb_tv_id" -> { t -> t.getString("tmdb_type") == "tv" && t.get("tmdb_id").toString() == value }
            else -> return fail(call, 400, "Unknown search_field $field.")
        }
        val results = data.getJSONArray("titles").objects().filter(test).map { t ->
            t.only("id", "type", "year", "imdb_id", "tmdb_id", "tmdb_type")
                .put("name", t.getString("title")).put("resultType", "title")
        }
        // people_results is always empty here, and tmdb_person_id is refused as an unknown field.
        // Watchmode's own search also returns people for name and tmdb_person_id searches.
        call.json(200, JSONObject().put("title_results", JSONArray(results)).put("people_results", JSONArray()))
    }
}
