/*
 * Extension functions on TmdbApi that reduce each TMDB lookup to one call: series artwork, the
 * details of a film or a series, and a search that yields its first match as a MediaSummary. Both
 * search functions go through searchSummary, which builds the /search URL, fetches the JSON and
 * maps the first result, ending in null on any failure or when there are no results.
 * TmdbCacheFetchStep wraps a fetch as a cache fill, handing the fetched value to a store and
 * returning its string form.
 */
package app.sync

import app.media.remote.MediaSummary
import app.media.remote.SeriesArtwork
import app.media.remote.artworkRequest
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.data.repository.TmdbMediaDetails
import okhttp3.HttpUrl.Companion.toHttpUrl

/** A series' logo, poster and backdrop; [forceRefresh] is not needed, TMDB's answer is cached for hours. */
suspend fun TmdbApi.fetchSeriesArtwork(mediaId: Int, forceRefresh: Boolean): SeriesArtwork? =
    artworkRequest(false, mediaId, this)

/** A film's details. */
suspend fun TmdbApi.getMovieDetails(tmdbId: Int): TmdbMediaDetails? = fetchTmdbMediaDetails(tmdbId, true)

/** A series' details when [isTV], else a film's. */
suspend fun TmdbApi.fetchDetails(mediaId: Int, isTV: Boolean): TmdbMediaDetails? = fetchTmdbMediaDetails(mediaId, !isTV)

/** The best series match for [query]. */
suspend fun TmdbApi.searchTv(query: String): MediaSummary? = searchSummary("tv", query, "en-US")

/** The best film match for [query], described in [language]. */
suspend fun TmdbApi.searchMovie(query: String, language: String): MediaSummary? = searchSummary("movie", query, language)

/** The first result of a /search/[type] for [query] as a rating summary; null when nothing matched. */
private suspend fun TmdbApi.searchSummary(type: String, query: String, language: String): MediaSummary? {
    // addQueryParameter percent-encodes query and language, so a title with spaces or ampersands
    // stays a single parameter.
    val url = "$baseUrl/search/$type".toHttpUrl().newBuilder()
        .addQueryParameter("query", query)
        .addQueryParameter("language", language)
        .build().toString()
    // An exception from the request, a missing results array and an empty one all end in null, and
    // only the first result is read. From it, a release_date of "2019-05-03" gives the year
    // "2019", a blank date gives a null year, and a poster_path that does not start with "/"
    // (empty when absent) gives null.
    val first = runCatching { urlJson(url) }.getOrNull()?.optJSONArray("results")?.optJSONObject(0) ?: return null
    // Films carry "title" and "release_date", series "name" and "first_air_date".
    return MediaSummary(
        title = first.optString("title").ifBlank { first.optString("name") },
        year = first.optString("release_date").ifBlank { first.optString("first_air_date") }.take(4).ifBlank { null },
        voteCount = first.optInt("vote_count", 0),
        rating = first.optDouble("vote_average", 0.0).toFloat(),
        overview = first.optString("overview").ifBlank { null },
        posterPath = first.optString("poster_path").takeIf { it.startsWith("/") },
        backdropPath = first.optString("backdrop_path").takeIf { it.startsWith("/") },
    )
}

/** One cache fill: the fetched value goes to [store] and is cached in its string form. */
class TmdbCacheFetchStep(
    private val fetch: suspend () -> Any?,
    private val store: (Any) -> Unit,
) : suspend () -> String? {
    /**
     * A null from fetch skips store and returns null, so nothing is stored for a miss.
     */
    override suspend fun invoke(): String? = fetch()?.let { value ->
        store(value)
        // The string returned is the value's own toString, so the stored value and the cached
        // string come from the same object.
        value.toString()
    }
}
