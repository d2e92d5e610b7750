/*
 * Caches TMDB lookups (details, artwork, ratings, similar shows, ID lookups) in a database table,
 * with each entry stored as a JSON string under a prefixed key. Every public getter builds a key
 * and passes decode, encode and fetch lambdas to getCached. getCached returns any stored row at
 * once, even an expired one, and starts a background refresh for expired rows. On a miss it goes
 * through loadOnce, where pendingLoads lets concurrent callers share one fetch. Background work
 * runs in the repository's own IO scope, which also removes rows older than thirty days when the
 * repository is created.
 */
package com.brivetor.streamla.data.repository

import app.sync.TmdbCacheFetch
import app.sync.TmdbCacheStoreJob
import app.sync.TmdbDetailsFetcher
import app.sync.TmdbFetchById
import app.sync.TmdbLookupJob
import app.sync.tmdbFetchTask
import com.brivetor.streamla.data.db.dao.TmdbCacheDao
import com.brivetor.streamla.data.db.entity.TmdbCacheEntity
import com.brivetor.streamla.data.network.TmdbApi
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class TmdbCacheRepository @Inject constructor(
    val api: TmdbApi,
    val cacheDao: TmdbCacheDao
) {
    companion object {
        private const val KEY_PREFIX = "details:"
        private const val ARTWORK_PREFIX = "artwork:"

        private const val ID_MOVIE_PREFIX = "id:movie|"
        private const val ID_TV_PREFIX = "id:tv|"
        private const val RATING_MOVIE_PREFIX = "rating:movie|"
        private const val RATING_TV_PREFIX = "rating:tv|"
        private const val SIMILAR_TV_PREFIX = "similar:tv:"
        /**
         * The cutoff for deletion is this many milliseconds before now, which is thirty days,
         * whatever an entry's own TTL is.
         */
        private const val STALE_TTL_MULTIPLIER = 2592000000L // 30 days
        private const val DETAILS_TTL = 7L * 24 * 60 * 60 * 1000
        private const val RATING_TTL = 24L * 60 * 60 * 1000
        private const val SIMILAR_TTL = 2L * 60 * 60 * 1000

        /**
         * A missing or non-array key gives an empty list, and the caller gets a read-only copy.
         */
        fun readStringArray(json: org.json.JSONObject, key: String): List<String> {
            val result = mutableListOf<String>()
            json.optJSONArray(key)?.let { array ->
                for (i in 0 until array.length()) {
                    result.add(array.getString(i))
                }
            }
            return result.toList()
        }
    }

    /**
     * Six permits shared by everyone holding this repository.
     */
    val requestLimiter = Semaphore(6)
    
    /**
     * Keyed by cache key, so a second caller for the same key awaits the first caller's Deferred
     * rather than fetching again.
     */
    val pendingLoads = ConcurrentHashMap<String, Deferred<String?>>()
    /**
     * Because of the SupervisorJob, one failed background refresh or load does not cancel the
     * others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // Eviction starts as soon as the singleton is built and does not block construction.
        scope.launch {
            evictExpired()
        }
    }

    suspend fun clearCache() {
        // The database rows are cleared first, then the API client's in-memory caches, so neither
        // layer can hand back old data once this returns.
        cacheDao.clearAll()
        // Drop the in-memory response caches held by the API client
        api.detailsCache.map.clear()
        api.searchCache.map.clear()
        api.imageCache.map.clear()
        api.similarCache.map.clear()
    }

    /** Number of cached TMDB responses. */
    suspend fun count(): Int = cacheDao.count()

    suspend fun evictExpired() {
        // Any failure during eviction is swallowed, so a database error never reaches the init
        // launch.
        runCatching {
            cacheDao.evictExpired(System.currentTimeMillis() - STALE_TTL_MULTIPLIER)
        }
    }

    // Stale entries are returned right away and refreshed in the background
    suspend fun <T> getCached(
        key: String,
        ttlMillis: Long,
        decode: (String) -> T,
        encode: (T) -> String,
        fetch: suspend () -> T?
    ): T? {
        // The read ignores age so that an expired row can still be served.
        val cached = withContext(Dispatchers.IO) { cacheDao.getAnyAge(key) }
        if (cached != null) {
            // Expiry uses the TTL saved with the row, not the ttlMillis argument. For example,
            // cachedAt 1000 with ttl 500 is expired at time 1500.
            val isExpired = (cached.cachedAt + cached.ttlMillis) <= System.currentTimeMillis()
            val jsonStr = cached.jsonData
            if (isExpired) {
                // The refresh is fire-and-forget in the repository scope, so this call returns the
                // stale value without waiting for the network.
                scope.launch {
                    TmdbCacheStoreJob(this@TmdbCacheRepository, key, ttlMillis, { fetch()?.let(encode) }, {})()
                }
            }
            return decode(jsonStr)
        }

        // A miss, or a fetch that returns null, gives null here.
        val raw = loadOnce(key, ttlMillis) { fetch()?.let(encode) }
        return raw?.let(decode)
    }

    // Concurrent requests for the same key share a single load
    suspend fun loadOnce(key: String, ttlMillis: Long, block: suspend () -> String?): String? {
        // This quick check avoids building a Deferred when a load for the key is already running.
        val existing = pendingLoads[key]
        if (existing != null) return existing.await()
        // The Deferred is LAZY, so a loser of the race below can discard it before it ever runs
        // the block.
        val deferred = scope.async(start = CoroutineStart.LAZY) {
            TmdbCacheFetch(this@TmdbCacheRepository, key, ttlMillis, block).fetch()
        }
        // putIfAbsent settles the race between two callers that both missed the earlier lookup.
        // Only the winner's Deferred is started.
        val prev = pendingLoads.putIfAbsent(key, deferred)
        if (prev != null) {
            deferred.cancel()
            return prev.await()
        }
        deferred.start()
        return deferred.await()
    }

    /**
     * Every key given here uses the two-hour SIMILAR_TTL, and a null result becomes an empty list.
     */
    suspend fun getCachedList(key: String, block: suspend () -> List<String>?): List<String> {
        val result = getCached(
            key = key,
            ttlMillis = SIMILAR_TTL,
            decode = { str,  ->
                val array = JSONArray(str)
                buildList {
                    for (i in 0 until array.length()) {
                        add(array.getString(i))
                    }
                }
            },
            encode = { list ->
                JSONArray(list).toString()
            },
            fetch = { block() }
        )
        return result ?: emptyList()
    }

    suspend fun getArtwork(mediaId: Int, isMovie: Boolean): TmdbArtwork? {
        val type = if (isMovie) "movie" else "tv"
        // Keys look like "artwork:movie:42" or "artwork:tv:42".
        return getCached(
            key = "$ARTWORK_PREFIX$type:$mediaId",
            ttlMillis = DETAILS_TTL,
            decode = { str ->
                val json = JSONObject(str)
                TmdbArtwork(json.optString("fanart"), json.optString("logo"), json.optString("thumb"))
            },
            encode = { artwork ->
                JSONObject().apply { 
                    // The stored field names differ from the property names. Decode reads them
                    // back in the same positional order: fanart, then logo, then thumb.
                    put("fanart", artwork.backdrop); put("logo", artwork.logo); 
                    put("thumb", artwork.poster)
                }.toString()
            },
            // A series' artwork comes through its details fetcher.
            fetch = { if (isMovie) api.fetchTmdbArtworkDetails(mediaId, true) else TmdbDetailsFetcher(this, mediaId, false).fetch()?.let { TmdbArtwork(it.backdropUrl, it.logoUrl, it.posterUrl) } }
        )
    }

    suspend fun getDetails(mediaId: Int, isMovie: Boolean): TmdbMediaDetails? {
        val type = if (isMovie) "movie" else "tv"
        // The key has the form "details:movie:42", which is separate from the artwork keys for the
        // same ID.
        return getCached(
            key = "$KEY_PREFIX$type:$mediaId",
            ttlMillis = DETAILS_TTL,
            decode = { str ->
                val json = JSONObject(str)
                TmdbMediaDetails(
                    title = json.optString("title", null), overview = json.optString("overview", null),
                    posterUrl = json.optString("posterUrl", null), releaseDate = json.optString("releaseDate", null),
                    voteAverage = json.optDouble("voteAverage", 0.0), runtimeMinutes = if (json.isNull("runtimeMinutes")) null else json.optInt("runtimeMinutes"),
                    genres = json.optJSONArray("genres")?.let { a -> List(a.length()) { a.getString(it) } } ?: emptyList(),
                    cast = json.optJSONArray("cast")?.let { a -> List(a.length()) { a.getString(it) } } ?: emptyList(),
                    trailerKey = if (json.isNull("trailerKey")) null else json.optString("trailerKey")
                )
            },
            encode = { details ->
                JSONObject().apply {
                    // org.json drops a key when it is given a null value, and optString(key, null)
                    // then reads it back as null.
                    put("title", details.title); put("overview", details.overview); put("posterUrl", details.posterUrl)
                    put("releaseDate", details.releaseDate); put("voteAverage", details.voteAverage)
                    // The two nullable fields are written as JSONObject.NULL so that the isNull
                    // checks in decode turn them back into null.
                    put("runtimeMinutes", details.runtimeMinutes ?: JSONObject.NULL)
                    put("genres", JSONArray(details.genres)); put("cast", JSONArray(details.cast))
                    put("trailerKey", details.trailerKey ?: JSONObject.NULL)
                }.toString()
            },
            fetch = { if (isMovie) TmdbFetchById(this, mediaId) else tmdbFetchTask(this, mediaId, true) }
        )
    }

    suspend fun getRating(title: String, year: String?, isTv: Boolean): String? {
        // TV keys use only the title, while movie keys add the year. A null year becomes the text
        // "null", as in "rating:movie|Heat|null".
        return getCached(
            key = if (isTv) "$RATING_TV_PREFIX$title" else "$RATING_MOVIE_PREFIX$title|$year",
            ttlMillis = RATING_TTL,
            decode = { JSONObject(it).optString("rating", null) },
            encode = { JSONObject().put("rating", it ?: JSONObject.NULL).toString() },
            fetch = { api.fetchTmdbRating(title, year, isTv) }
        )
    }

    suspend fun getSimilarTvShows(tmdbId: Int): List<String> {
        // This gives a key such as "similar:tv:42".
        return getCachedList(
            key = "$SIMILAR_TV_PREFIX$tmdbId",
            block = { api.fetchSimilarTvShows(tmdbId) }
        )
    }

    suspend fun getMovieLookup(title: String, year: String?): MovieLookupResult? {
        return getCached(
            key = "$ID_MOVIE_PREFIX$title|$year",
            ttlMillis = RATING_TTL,
            decode = { MovieLookupResult(it) },
            encode = { result -> result.toJson() },
            fetch = { api.fetchMovieByTitle(title, year) }
        )
    }

    suspend fun getTvLookup(title: String): TvShowLookupResult? {
        return getCached(
            key = "$ID_TV_PREFIX$title",
            ttlMillis = RATING_TTL,
            decode = { TvShowLookupResult(it) },
            encode = { it.toJson() },
            fetch = { TmdbLookupJob(this, title).execute() }
        )
    }
}
