package stubs

import org.json.JSONArray
import org.json.JSONObject

/**
 * TMDB API v3 (paths after "/tmdb") over data/tmdb.json: trending, popular and top rated lists,
 * details with append_to_response, images, credits, videos, similar titles, searches, people and
 * genres. Lists come in pages of 20; the key (api_key or a Bearer header) must be one of the file's.
 */
internal class Tmdb(private val stubs: StubServer) {

    fun handle(call: Call, path: String) {
        val data = stubs.json("tmdb.json")
        // TMDB's Bearer header takes the separate read access token, not the api_key. Here any
        // value listed in api_keys passes either way, and the Authorization header is accepted
        // even without the Bearer prefix.
        val key = call.query["api_key"] ?: call.header("Authorization")?.removePrefix("Bearer ")?.trim()
        if (key == null || key !in data.getJSONArray("api_keys").strings()) {
            return fail(call, 401, 7, "Invalid API key: You must be granted a valid key.")
        }
        val page = call.int("page", 1)?.takeIf { it in 1..500 }
            ?: return fail(call, 400, 22, "Invalid page: Pages start at 1 and max at 500. They are expected to be an integer.")
        val s = path.removePrefix("/3/").split('/')
        val result: Any? = when {
            !path.startsWith("/3/") -> null
            // Real trending/all also returns people, and trending/person is a list of its own.
            // Here only movies and shows are trended, and a person type gives 404.
            s.size == 3 && s[0] == "trending" && s[1] in TRENDING_TYPES && s[2] in WINDOWS ->
                pageOf(page, TYPES.filter { s[1] == "all" || s[1] == it }.flatMap { type ->
                    records(data, type).filter { s[2] in it.getJSONArray("trending").strings() }.map { listItem(it, type, true) }
                }.sortedByDescending { it.getDouble("popularity") })
            s.size == 2 && s[0] in TYPES && s[1] == "popular" ->
                pageOf(page, records(data, s[0]).sortedByDescending { it.getDouble("popularity") }.map { listItem(it, s[0]) })
            s.size == 2 && s[0] in TYPES && s[1] == "top_rated" ->
                pageOf(page, records(data, s[0]).sortedWith(compareByDescending<JSONObject> { it.getDouble("vote_average") }
                    .thenByDescending { it.getInt("vote_count") }).map { listItem(it, s[0]) })
            s.size == 2 && s[0] == "search" -> search(data, s[1], call.query, page)
            // TMDB returns its full, fixed genre list; this one holds only the genres used by the
            // file's titles.
            s.size == 3 && s[0] == "genre" && s[1] in TYPES && s[2] == "list" ->
                JSONObject().put("genres", JSONArray(records(data, s[1]).flatMap { it.getJSONArray("genres").objects() }
                    .distinctBy { it.getInt("id") }.sortedBy { it.getString("name") }))
            s.size in 2..3 && s[0] in TYPES -> {
                val record = record(data, s[0], s[1])
                when {
                    record == null -> null
                    s.size == 2 -> record.without(*INTERNAL).also { d ->
                        call.query["append_to_response"]?.split(',')?.forEach { name ->
                            part(data, s[0], record, name, call.query, page)?.let { d.put(name, it) }
                        }
                    }
                    else -> part(data, s[0], record, s[2], call.query, page)
                }
            }
            s.size in 2..3 && s[0] == "person" -> {
                val person = records(data, "person").firstOrNull { it.get("id").toString() == s[1] }
                when {
                    person == null -> null
                    s.size == 2 -> person
                    s[2] == "movie_credits" || s[2] == "tv_credits" -> {
                        val type = s[2].removeSuffix("_credits")
                        // TMDB's person credits also list crew jobs; this stub always answers an
                        // empty crew.
                        JSONObject().put("id", person.getInt("id")).put("crew", JSONArray())
                            .put("cast", JSONArray(roles(data, type, person.getInt("id")).map { (title, role) ->
                                listItem(title, type)
                                    .put("character", role.optString("character")).put("order", role.optInt("order"))
                                    .put("credit_id", "c${title.getInt("id")}p${person.getInt("id")}")
                            }))
                    }
                    else -> null
                }
            }
            else -> null
        }
        if (result == null) fail(call, 404, 34, "The resource you requested could not be found.") else call.json(200, result)
    }

    private fun fail(call: Call, code: Int, status: Int, message: String) = call.json(code,
        JSONObject().put("success", false).put("status_code", status).put("status_message", message))

    private fun records(data: JSONObject, type: String) = data.getJSONArray(type).objects()

    private fun record(data: JSONObject, type: String, id: String) =
        records(data, type).firstOrNull { it.get("id").toString() == id }

    /** A title as lists and searches show it. */
    private fun listItem(o: JSONObject, type: String, mediaType: Boolean = false): JSONObject {
        // video is always false here, while TMDB reports each movie's own flag.
        val item = if (type == "movie") {
            o.only("adult", "backdrop_path", "id", "original_language", "original_title", "overview", "popularity",
                "poster_path", "release_date", "title", "vote_average", "vote_count").put("video", false)
        } else {
            o.only("backdrop_path", "id", "original_language", "original_name", "overview", "popularity", "poster_path",
                "first_air_date", "name", "vote_average", "vote_count")
        }
        item.put("genre_ids", JSONArray(o.getJSONArray("genres").objects().map { it.getInt("id") }))
        return if (mediaType) item.put("media_type", type) else item
    }

    private fun pageOf(page: Int, items: List<JSONObject>) = JSONObject()
        .put("page", page)
        .put("results", JSONArray(items.page(page, PAGE_SIZE)))
        .put("total_pages", maxOf(1, (items.size + PAGE_SIZE - 1) / PAGE_SIZE))
        .put("total_results", items.size)

    /** A sub-resource of a title, also what append_to_response adds under the same name. */
    private fun part(data: JSONObject, type: String, o: JSONObject, name: String, query: Map<String, String>, page: Int): Any? {
        val id = o.getInt("id")
        // Credits always carry an empty crew, unlike TMDB, which lists the crew as well.
        // external_ids of a record without that object holds only imdb_id, where TMDB also gives
        // ids such as wikidata_id.
        return when (name) {
            "images" -> {
                // include_image_language keeps the images of those languages; "null" stands for none.
                val languages = query["include_image_language"]?.split(',')?.map { it.trim() }
                val images = o.getJSONObject("images")
                JSONObject().put("id", id).apply {
                    for (kind in listOf("backdrops", "logos", "posters")) {
                        put(kind, JSONArray(images.getJSONArray(kind).objects()
                            .filter { languages == null || (it.str("iso_639_1") ?: "null") in languages }))
                    }
                }
            }
            "credits" -> JSONObject().put("id", id)
                .put("cast", o.getJSONObject("credits").getJSONArray("cast")).put("crew", JSONArray())
            "videos" -> JSONObject().put("id", id).put("results", o.getJSONObject("videos").getJSONArray("results"))
            "similar" -> pageOf(page, o.getJSONArray("similar").let { a -> (0 until a.length()).map { a.get(it).toString() } }
                .mapNotNull { record(data, type, it) }.map { listItem(it, type) })
            "external_ids" -> (o.optJSONObject("external_ids") ?: JSONObject().put("imdb_id", o.str("imdb_id"))).put("id", id)
            else -> null
        }
    }

    /** The titles of [type] a person plays in, each with the cast entry. */
    private fun roles(data: JSONObject, type: String, personId: Int) = records(data, type).mapNotNull { title ->
        title.getJSONObject("credits").getJSONArray("cast").objects()
            .firstOrNull { it.getInt("id") == personId }?.let { title to it }
    }

    private fun search(data: JSONObject, kind: String, query: Map<String, String>, page: Int): JSONObject? {
        val text = query["query"]?.trim()?.lowercase().orEmpty()
        fun matches(vararg names: String?) = text.isNotEmpty() && names.any { it != null && text in it.lowercase() }
        val movies = {
            val year = query["year"] ?: query["primary_release_year"]
            records(data, "movie").filter { matches(it.str("title"), it.str("original_title")) }
                .filter { year == null || it.optString("release_date").startsWith(year) }
        }
        val shows = {
            val year = query["first_air_date_year"] ?: query["year"]
            records(data, "tv").filter { matches(it.str("name"), it.str("original_name")) }
                .filter { year == null || it.optString("first_air_date").startsWith(year) }
        }
        val people = {
            records(data, "person").filter { matches(it.str("name")) }.map { p ->
                val known = TYPES.flatMap { type -> roles(data, type, p.getInt("id")).map { listItem(it.first, type, true) } }
                p.without().put("known_for", JSONArray(known))
            }
        }
        val popular = compareByDescending<JSONObject> { it.optDouble("popularity", 0.0) }
        return when (kind) {
            "movie" -> pageOf(page, movies().sortedWith(popular).map { listItem(it, "movie") })
            "tv" -> pageOf(page, shows().sortedWith(popular).map { listItem(it, "tv") })
            "person" -> pageOf(page, people().sortedWith(popular))
            "multi" -> pageOf(page, (movies().map { listItem(it, "movie", true) } + shows().map { listItem(it, "tv", true) } +
                people().map { it.put("media_type", "person") }).sortedWith(popular))
            else -> null
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
        val TYPES = listOf("movie", "tv")
        val TRENDING_TYPES = setOf("movie", "tv", "all")
        val WINDOWS = setOf("day", "week")
        /** Fields of a record that only sub-resources show. */
        val INTERNAL = arrayOf("trending", "similar", "images", "credits", "videos", "external_ids")
    }
}
