/*
 * Converts cached TMDB data to and from JSON strings with org.json: series artwork, trending
 * catalog lists, media details and rating summaries. Each serialize/deserialize pair must use the
 * same key names. Most nullable fields are written as an empty string or zero. On read, a blank
 * string or a non-positive number becomes null again. The deserializers catch every exception and
 * return null or an empty list, so a corrupt cached string reads like a missing entry instead of
 * throwing to the caller.
 */
package app.sync

import app.media.model.CatalogItem2
import app.media.model.MediaType
import app.media.remote.CastMember
import app.media.remote.MediaDetails
import app.media.remote.MediaSummary
import app.media.remote.Provider
import app.media.remote.SeriesArtwork
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import org.json.JSONArray
import org.json.JSONObject

object TmdbCacheMapper {

    // ── SeriesArtwork ──────────────────────────────────────────────────────────

    fun serializeArtwork(a: SeriesArtwork): String = JSONObject().apply {
        // A null URL is stored as "" because deserializeArtwork turns a blank value back into
        // null.
        put("logoUrl", a.logoUrl ?: "")
        put("posterUrl", a.posterUrl ?: "")
        put("backdropUrl", a.backdropUrl ?: "")
    }.toString()

    /**
     * Returns null when all three URLs come back blank, so an artwork with nothing to show is
     * treated the same as malformed JSON or no cache entry.
     */
    fun deserializeArtwork(json: String): SeriesArtwork? = try {
        val o = JSONObject(json)
        SeriesArtwork(
            logoUrl = o.optString("logoUrl").ifBlank { null },
            posterUrl = o.optString("posterUrl").ifBlank { null },
            backdropUrl = o.optString("backdropUrl").ifBlank { null },
        ).takeIf { it.logoUrl != null || it.posterUrl != null || it.backdropUrl != null }
    } catch (_: Exception) { null }

    // ── List<CatalogItem2> ─────────────────────────────────────────────────────

    fun serializeTrendingList(items: List<CatalogItem2>): String {
        val arr = JSONArray()
        items.forEach { item ->
            arr.put(JSONObject().apply {
                put("id", item.id)
                put("title", item.title)
                put("posterUrl", item.posterUrl ?: "")
                put("backdropUrl", item.backdropUrl ?: "")
                put("mediaType", item.mediaType.name)
                put("year", item.year ?: "")
                // A missing rating is stored as 0.0, and the reader keeps only values above 0. A
                // real rating of exactly 0 therefore comes back as null.
                put("rating", item.rating?.toDouble() ?: 0.0)
                put("overview", item.overview ?: "")
                put("genres", JSONArray(item.genres))
            })
        }
        return arr.toString()
    }

    /**
     * One bad element, such as a non-object entry in the array, throws inside map and discards the
     * whole list. The caller gets an empty list, never a partial one.
     */
    fun deserializeTrendingList(json: String): List<CatalogItem2> = try {
        val arr = JSONArray(json)
        (0 until arr.length()).map { i ->
            val o = arr.getJSONObject(i)
            // A missing mediaType, or a name that matches no MediaType constant, makes valueOf
            // throw. That item then falls back to MOVIE instead of failing the whole list.
            CatalogItem2(
                id = o.optString("id"),
                title = o.optString("title"),
                posterUrl = o.optString("posterUrl").ifBlank { null },
                backdropUrl = o.optString("backdropUrl").ifBlank { null },
                mediaType = try { MediaType.valueOf(o.optString("mediaType")) } catch (_: Exception) { MediaType.MOVIE },
                year = o.optString("year").ifBlank { null },
                rating = o.optDouble("rating", 0.0).toFloat().takeIf { it > 0f },
                overview = o.optString("overview").ifBlank { null },
                genres = buildList<String> {
                    // optJSONArray gives null when "genres" is absent or not an array, so the item
                    // gets an empty genre list.
                    o.optJSONArray("genres")?.let { g -> for (k in 0 until g.length()) add(g.getString(k)) }
                },
            )
        }
    } catch (_: Exception) { emptyList() }

    // ── MediaDetails ───────────────────────────────────────────────────────────

    fun serializeDetails(d: MediaDetails): String = JSONObject().apply {
        put("genres", JSONArray(d.genres))
        put("overview", d.overview ?: "")
        // userScore and runtime use 0 to mean absent. For example, a null runtime is written as 0
        // and read back as null through takeIf { it > 0 }.
        put("userScore", d.userScore?.toDouble() ?: 0.0)
        put("runtime", d.runtime ?: 0)
        put("certification", d.certification ?: "")
        put("languages", JSONArray(d.languages))
        put("cast", JSONArray().also { arr ->
            d.cast.forEach { c -> arr.put(JSONObject().apply {
                // profilePath is the only nullable cast field, so it is the only one blanked on
                // write and turned back into null on read.
                put("name", c.name); put("character", c.character); put("profilePath", c.profilePath ?: "")
            }) }
        })
        put("tagline", d.tagline ?: "")
        put("voteCount", d.voteCount)
        put("directors", JSONArray(d.directors))
        // seasonCount and episodeCount are left out entirely when null, not written as 0. The
        // reader treats a missing key and a stored 0 alike: optInt gives 0 and takeIf turns it
        // into null.
        d.seasonCount?.let { put("seasonCount", it) }
        d.episodeCount?.let { put("episodeCount", it) }
        put("networks", JSONArray(d.networks))
        put("status", d.status ?: "")
        put("releaseDate", d.releaseDate ?: "")
        put("streaming", JSONArray().also { arr ->
            d.streaming.forEach { s -> arr.put(JSONObject().apply {
                put("name", s.name); put("type", s.type); put("logoUrl", s.logoUrl ?: ""); put("url", s.url ?: "")
            }) }
        })
    }.toString()

    /**
     * Returns null for any malformed input. directors and networks are read through
     * TmdbCacheRepository.readStringArray, while the other string arrays here are parsed inline.
     */
    fun deserializeDetails(json: String): MediaDetails? = try {
        val o = JSONObject(json)
        MediaDetails(
            genres = mutableListOf<String>().also { lst -> o.optJSONArray("genres")?.let { a -> for (i in 0 until a.length()) lst.add(a.getString(i)) } },
            overview = o.optString("overview").ifBlank { null },
            userScore = o.optDouble("userScore", 0.0).toFloat().takeIf { it > 0f },
            runtime = o.optInt("runtime", 0).takeIf { it > 0 },
            certification = o.optString("certification").ifBlank { null },
            languages = mutableListOf<String>().also { lst -> o.optJSONArray("languages")?.let { a -> for (i in 0 until a.length()) lst.add(a.getString(i)) } },
            cast = mutableListOf<CastMember>().also { lst ->
                o.optJSONArray("cast")?.let { a -> for (i in 0 until a.length()) {
                    val c = a.getJSONObject(i)
                    lst.add(CastMember(c.optString("name"), c.optString("character"), c.optString("profilePath").ifBlank { null }))
                }}
            },
            tagline = o.optString("tagline").ifBlank { null },
            voteCount = o.optInt("voteCount", 0),
            directors = TmdbCacheRepository.readStringArray(o, "directors"),
            seasonCount = o.optInt("seasonCount", 0).takeIf { it > 0 },
            episodeCount = o.optInt("episodeCount", 0).takeIf { it > 0 },
            networks = TmdbCacheRepository.readStringArray(o, "networks"),
            status = o.optString("status").ifBlank { null },
            releaseDate = o.optString("releaseDate").ifBlank { null },
            streaming = buildList<Provider> {
                o.optJSONArray("streaming")?.let { a -> for (i in 0 until a.length()) {
                    val s = a.getJSONObject(i)
                    // Blank logoUrl and url become null. name and type are read with optString, so
                    // a missing key yields an empty string rather than null.
                    add(Provider(s.optString("name"), s.optString("type"), s.optString("logoUrl").ifBlank { null }, s.optString("url").ifBlank { null }))
                }}
            },
        )
    } catch (_: Exception) { null }

    // ── MediaSummary ───────────────────────────────────────────────────────────

    fun serializeRating(m: MediaSummary): String = JSONObject().apply {
        // rating and voteCount are written unchanged, and deserializeRating keeps a 0 rating as 0f
        // rather than mapping it to null as the other readers do.
        put("title", m.title); put("rating", m.rating); put("voteCount", m.voteCount)
        put("overview", m.overview ?: ""); put("year", m.year ?: "")
        put("posterPath", m.posterPath ?: ""); put("backdropPath", m.backdropPath ?: "")
    }.toString()

    fun deserializeRating(json: String): MediaSummary? = try {
        val o = JSONObject(json)
        MediaSummary(
            title = o.optString("title"),
            year = o.optString("year").ifBlank { null },
            voteCount = o.optInt("voteCount", 0),
            rating = o.optDouble("rating", 0.0).toFloat(),
            overview = o.optString("overview").ifBlank { null },
            posterPath = o.optString("posterPath").ifBlank { null },
            backdropPath = o.optString("backdropPath").ifBlank { null },
        )
    } catch (_: Exception) { null }

    // ── Strings ────────────────────────────────────────────────────────────────

    fun stringOrNull(value: String): String? = value.ifBlank { null }
}
