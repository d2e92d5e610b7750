/*
 * Reads TMDB's host and key from system properties once at construction, builds keyed GET
 * requests, and runs them with retries; after TMDB rejects the key, nothing more is sent. The
 * lookups parse TMDB's JSON with defaulted optional reads, so a missing field yields null, zero or
 * a skipped entry instead of an exception. Title searches take the first result's id, and search
 * fetches the full details in a second request. The request helpers in app.media.remote receive
 * this instance, and the caches here live as long as the singleton.
 */
package com.brivetor.streamla.data.network

import android.util.Log
import app.media.model.MediaType
import app.media.remote.MediaItem
import app.media.remote.artworkRequest
import app.media.remote.popularMovieRequest
import app.media.remote.popularTvRequest
import app.media.remote.similarMovieRequest
import app.media.remote.similarTvRequest
import app.media.remote.topRatedMovieRequest
import app.media.remote.topRatedTvRequest
import app.media.remote.trendingMovieRequest
import app.media.remote.trendingTvRequest
import app.media.remote.urlJsonRequest
import cache.BoundedCache
import com.brivetor.streamla.data.repository.MovieLookupResult
import com.brivetor.streamla.data.repository.TmdbArtwork
import com.brivetor.streamla.data.repository.TmdbMediaDetails
import com.brivetor.streamla.data.repository.TvShowLookupResult
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Locale
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Client for the TMDB v3 API. The host comes from the `streamla.tmdb.url` setting and the key
 * from `streamla.tmdb.key`; with a blank key nothing is requested.
 *
 * The list and artwork requests themselves live in app.media.remote.
 */
@Singleton
class TmdbApi @Inject constructor(
    private val client: OkHttpClient,
) {
    /** Root of the v3 API, e.g. "https://api.themoviedb.org/3". */
    val baseUrl: String = System.getProperty(URL_SETTING, DEFAULT_URL)!!.trimEnd('/') + "/3"

    /**
     * Read once. When the setting is absent it is empty, and send returns null for every request;
     * isConfigured, by contrast, reads the property at each call.
     */
    val apiKey: String = System.getProperty(KEY_SETTING, "")!!

    /** Set once TMDB answered 401: the key is wrong and further calls are pointless. */
    @Volatile
    var keyRejected: Boolean = false

    /**
     * Four caches of 200 entries and one of 100, each entry fresh for CACHE_TTL (six hours) after
     * it is put.
     */
    val artworkCache = BoundedCache(200, CACHE_TTL)
    val detailsCache = BoundedCache(200, CACHE_TTL)
    val searchCache = BoundedCache(200, CACHE_TTL)
    val imageCache = BoundedCache(200, CACHE_TTL)
    val similarCache = BoundedCache(100, CACHE_TTL)

    /** A GET for [url] with the API key attached. */
    fun newGetRequest(url: String): Request =
        Request.Builder()
            .url(url.toHttpUrl().newBuilder().addQueryParameter("api_key", apiKey).build())
            .header("Accept", "application/json")
            .build()

    /**
     * Runs [request], trying again up to [retries] times after a network error or a 5xx answer.
     * Returns null when the key is blank or rejected; the caller closes the response.
     */
    suspend fun send(request: Request, retries: Int): Response? = withContext(Dispatchers.IO) {
        // Checked once before the loop. A 401 met inside the loop ends it through the status check
        // below.
        if (apiKey.isBlank() || keyRejected) return@withContext null
        // attempt counts the tries made so far, and the loop makes at most retries + 1 calls. With
        // retries 2, a network error, then 503, then 500 gives three calls with pauses of 500 and
        // 1000 ms, and the final 500 response is returned.
        var attempt = 0
        var response: Response?
        while (true) {
            response = try {
                client.newCall(request).execute()
            } catch (e: IOException) {
                // On the last try the network error is thrown to the caller rather than turned
                // into null.
                if (attempt >= retries) throw e
                null
            }
            if (response != null) {
                // A 401 marks the key bad for every later send on this singleton; the response
                // itself is still returned.
                if (response.code == 401) {
                    Log.w("TmdbApi", "TMDB rejected the API key")
                    keyRejected = true
                }
                // Anything below 500, including 4xx, is final; a 5xx is retried until the tries
                // run out.
                if (response.code < 500 || attempt >= retries) break
                // Closed before retrying so the abandoned body releases its connection.
                response.close()
            }
            // The back-off grows linearly: 500 ms times the try number.
            attempt++
            delay(500L * attempt)
        }
        response
    }

    /** GETs [url] and reads its "results" as titles of [type]; empty on any failure. */
    suspend fun fetchList(url: String, type: MediaType): List<MediaItem> {
        // Any failure, whether thrown or null, ends in an empty list.
        val json = runCatching { urlJsonRequest(this, url) }.getOrNull() ?: return emptyList()
        val results = json.optJSONArray("results") ?: return emptyList()
        // Entries that are not objects, lack a title or have no positive id are skipped, so the
        // list can be shorter than results.
        return (0 until results.length()).mapNotNull { i ->
            val o = results.optJSONObject(i) ?: return@mapNotNull null
            // Films carry "title" and "release_date", series "name" and "first_air_date".
            val title = o.optString("title").ifBlank { o.optString("name") }
            val id = o.optInt("id", 0)
            if (title.isBlank() || id <= 0) return@mapNotNull null
            // The first four characters become the year; a date shorter than four characters gives
            // null.
            val date = o.optString("release_date").ifBlank { o.optString("first_air_date") }
            // The poster is kept only for a path starting with a slash, and is built at size w342.
            MediaItem(
                id = id,
                title = title,
                mediaType = type,
                posterUrl = o.optString("poster_path").takeIf { it.startsWith("/") }?.let { buildImageUrl(it, "w342") },
                year = date.take(4).takeIf { it.length == 4 },
            )
        }
    }

    /** The JSON object at [url] (absolute, or a path below [baseUrl]), or null. */
    suspend fun urlJson(url: String): JSONObject? = urlJsonRequest(this, url)

    /**
     * Each fetch function delegates to its request helper in app.media.remote, passing this
     * client.
     */
    suspend fun fetchTrendingMovies(timeWindow: String): List<MediaItem> = trendingMovieRequest(this, timeWindow)

    suspend fun fetchTrendingTv(timeWindow: String): List<MediaItem> = trendingTvRequest(this, timeWindow)

    suspend fun fetchPopularMovies(): List<MediaItem> = popularMovieRequest(this)

    suspend fun fetchPopularTv(): List<MediaItem> = popularTvRequest(this)

    suspend fun fetchTopRatedMovies(): List<MediaItem> = topRatedMovieRequest(this)

    suspend fun fetchTopRatedTv(): List<MediaItem> = topRatedTvRequest(this)

    suspend fun fetchSimilarMovies(id: Int): List<MediaItem> = similarMovieRequest(this, id)

    /** Names of the series TMDB lists as similar to [id]; null when the lookup failed. */
    suspend fun fetchSimilarTvShows(id: Int): List<String>? =
        similarTvRequest(this, id).map { it.title }.takeIf { it.isNotEmpty() }

    /** Backdrop, logo and poster of a title; null when TMDB has none or the lookup failed. */
    suspend fun fetchTmdbArtworkDetails(id: Int, isMovie: Boolean): TmdbArtwork? =
        artworkRequest(isMovie, id, this)?.let { TmdbArtwork(it.backdropUrl, it.logoUrl, it.posterUrl) }

    /** Details of a title with its cast and YouTube trailer; null when the lookup failed. */
    suspend fun fetchTmdbMediaDetails(id: Int, isMovie: Boolean): TmdbMediaDetails? {
        val type = if (isMovie) "movie" else "tv"
        // One request returns details, credits and videos together through append_to_response.
        val json = runCatching { urlJsonRequest(this, "/$type/$id?language=en-US&append_to_response=credits,videos") }
            .getOrNull() ?: return null
        // Missing arrays give empty lists; entries without a non-blank name are dropped.
        fun names(array: JSONArray?) =
            (0 until (array?.length() ?: 0)).mapNotNull { array!!.optJSONObject(it)?.optString("name")?.ifBlank { null } }
        val videos = json.optJSONObject("videos")?.optJSONArray("results")
        // Only the first YouTube video of type Trailer is used; any other site or type gives no
        // trailer key.
        val trailer = (0 until (videos?.length() ?: 0)).mapNotNull { videos!!.optJSONObject(it) }
            .firstOrNull { it.optString("site") == "YouTube" && it.optString("type") == "Trailer" }
        // Blank strings become null, and voteAverage defaults to 0.0 when absent.
        return TmdbMediaDetails(
            title = json.optString(if (isMovie) "title" else "name").ifBlank { null },
            overview = json.optString("overview").ifBlank { null },
            posterUrl = json.optString("poster_path").takeIf { it.startsWith("/") }?.let { buildImageUrl(it, "w500") },
            releaseDate = json.optString(if (isMovie) "release_date" else "first_air_date").ifBlank { null },
            voteAverage = json.optDouble("vote_average", 0.0),
            // Series give a list of episode lengths; the first one is taken.
            runtimeMinutes = (if (isMovie) json.optInt("runtime") else json.optJSONArray("episode_run_time")?.optInt(0) ?: 0)
                .takeIf { it > 0 },
            genres = names(json.optJSONArray("genres")),
            cast = names(json.optJSONObject("credits")?.optJSONArray("cast")),
            trailerKey = trailer?.optString("key")?.ifBlank { null },
        )
    }

    /** The TMDB rating ("8.4") of the best search match for [title]; null when none is rated. */
    suspend fun fetchTmdbRating(title: String, year: String?, isTv: Boolean): String? =
        searchFirst(if (isTv) "tv" else "movie", title, year)?.optDouble("vote_average", 0.0)
            ?.takeIf { it > 0 }?.let { String.format(Locale.US, "%.1f", it) }

    /** The TMDB id of the best film match for [title] (and [year], when known). */
    suspend fun fetchMovieByTitle(title: String, year: String?): MovieLookupResult? =
        searchFirst("movie", title, year)?.optInt("id", 0)?.takeIf { it > 0 }?.let { MovieLookupResult(it) }

    /** The TMDB id of the best series match for [title]. */
    suspend fun fetchTvShowByTitle(title: String): TvShowLookupResult? =
        searchFirst("tv", title, null)?.optInt("id", 0)?.takeIf { it > 0 }?.let { TvShowLookupResult(it) }

    /**
     * The details (cast, trailer) of the best film match for [query]. A four-digit [qualifier] is
     * the release year to match; any other is the language of the answer, e.g. "en-US".
     */
    suspend fun search(query: String, qualifier: String): TmdbMediaDetails? {
        // A qualifier of exactly four digits, like 1995, is sent as the year; anything else, such
        // as en-US or abcd, is sent as the language.
        val isYear = qualifier.length == 4 && qualifier.all { it.isDigit() }
        val url = "$baseUrl/search/movie".toHttpUrl().newBuilder()
            .addQueryParameter("query", query)
            .addQueryParameter(if (isYear) "year" else "language", qualifier)
            .build().toString()
        // Only the first film result counts. Its details come from a second request, so search
        // needs two successful calls.
        val id = runCatching { urlJsonRequest(this, url) }.getOrNull()?.optJSONArray("results")?.optJSONObject(0)
            ?.optInt("id", 0)?.takeIf { it > 0 } ?: return null
        return fetchTmdbMediaDetails(id, isMovie = true)
    }

    /** The TMDB id of the best series match for [query]. */
    suspend fun lookup(query: String): TvShowLookupResult? = fetchTvShowByTitle(query)

    /** The first result of a /search/[type] for [title]; null when nothing matched or the search failed. */
    private suspend fun searchFirst(type: String, title: String, year: String?): JSONObject? {
        // The URL builder percent-encodes the title. The year filter is added only when given, and
        // answers are always requested in en-US.
        val url = "$baseUrl/search/$type".toHttpUrl().newBuilder()
            .addQueryParameter("query", title)
            .apply { if (year != null) addQueryParameter("year", year) }
            .addQueryParameter("language", "en-US")
            .build().toString()
        // Returns null for a failed request, a missing results array and an empty one alike.
        return runCatching { urlJsonRequest(this, url) }.getOrNull()?.optJSONArray("results")?.optJSONObject(0)
    }

    /**
     * The file path of the first image in [json]'s [key] array, preferring English ones and
     * then those without text.
     */
    fun extractImagePath(json: JSONObject, key: String): String? {
        val images = json.optJSONArray(key) ?: return null
        val all = (0 until images.length()).mapNotNull { images.optJSONObject(it) }
        // The preference order is language en, then no language (isNull also matches a missing
        // key), then the first image.
        val best = all.firstOrNull { it.optString("iso_639_1") == "en" }
            ?: all.firstOrNull { it.isNull("iso_639_1") }
            ?: all.firstOrNull()
        // A path that does not start with a slash yields null.
        return best?.optString("file_path")?.takeIf { it.startsWith("/") }
    }

    /** The image URL of [path] at [size], e.g. "w500". */
    fun buildImageUrl(path: String, size: String): String = "$IMAGE_BASE$size$path"

    companion object {
        /**
         * System property names for the API root and the key.
         */
        const val URL_SETTING = "streamla.tmdb.url"
        const val KEY_SETTING = "streamla.tmdb.key"
        private const val DEFAULT_URL = "https://api.themoviedb.org"
        private const val IMAGE_BASE = "https://image.tmdb.org/t/p/"
        /**
         * Six hours in milliseconds: 6 × 60 × 60 × 1000 = 21,600,000.
         */
        private const val CACHE_TTL = 6L * 60 * 60 * 1000
        /**
         * Matches a whole-word 19xx or 20xx. In "Show 1999 (2004)" both years match, and
         * extractYear takes the last, 2004. "12004" has no word boundary inside, so it matches
         * nothing.
         */
        private val yearPattern = Regex("\\b(19|20)\\d{2}\\b")

        /** True when a TMDB key is set. */
        @JvmStatic
        fun isConfigured(): Boolean = !System.getProperty(KEY_SETTING).isNullOrBlank()

        /** The last plausible year in a title such as "Heat (1995)", or null. */
        @JvmStatic
        fun extractYear(name: String): String? = yearPattern.findAll(name).lastOrNull()?.value
    }
}
