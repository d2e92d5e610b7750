/*
 * Extension members and small helpers that connect DetailViewModel, ChannelRepository, TmdbApi and
 * TmdbCacheRepository for the detail loader. A trailer lookup ends in a TrailerLookup, whose
 * setter writes the trailer address into the model's _trailerUrl state. Cached TMDB details are
 * parsed back from their JSON text. Similar series are fetched on the IO dispatcher, stored as a
 * JSON array for 7,200,000 ms (two hours) and decoded back into CatalogItem2 values. Several
 * members only forward to an existing member under another name. tokenize collapses each run of
 * white space, so "  The   Office " becomes "The Office".
 */
package app.detail

import app.country.NameNormalizer
import app.media.model.CatalogItem2
import app.media.remote.Provider
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.TmdbMediaDetails
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.detail.DetailViewModel
import app.media.model.MediaType
import app.media.remote.similarTvRequest
import app.sync.toCatalogItem
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The screen's state. */
val DetailViewModel.detailState: StateFlow<DetailUiState> get() = uiState

/** Where a cached trailer lookup lands: the YouTube key of the details found becomes the trailer address. */
internal val DetailViewModel._errorState: TrailerLookup get() = TrailerLookup(this)

/** The outcome of one trailer lookup for [model]; a lookup without a trailer leaves the address as it is. */
internal class TrailerLookup(private val model: DetailViewModel) {
    // Each TrailerLookup returned by _errorState is a fresh object, so this field holds nothing
    // between lookups.
    var value: TmdbMediaDetails? = null
        set(details) {
            field = details
            // The key is appended as the v query parameter of the YouTube watch address. Null
            // details, or details without a key, leave _trailerUrl unchanged.
            details?.trailerKey?.let { model._trailerUrl.value = "https://www.youtube.com/watch?v=$it" }
        }
}

/** After TMDB found no details for [title], looks up its film trailer alone (cached for a week). */
internal suspend fun DetailViewModel.loadFallbackDetails(title: String, mediaType: String) = fetchCachedTrailer(title, mediaType)

/** The region whose streaming offers are shown; an empty locale country falls back to "US". */
internal fun defaultCountry(): String = Locale.getDefault().country.uppercase().ifBlank { "US" }

/** A copy of this state with the streaming offers [willYouLikeThis]. */
fun DetailUiState.copy(willYouLikeThis: List<Provider>): DetailUiState = copy(streaming = willYouLikeThis)

/** A similar title paired with the local channel that plays it, if any. */
fun SimilarTitle(item: Any, localChannelId: String?): SimilarTitle = SimilarTitle(item as CatalogItem2, localChannelId)

/** The channel with [id], if it is stored. */
suspend fun ChannelRepository.getChannel(id: String): Channel? = getChannelsByIds(listOf(id)).firstOrNull()

/** True for a film. */
fun Channel.isMovie(): Boolean = contentType == "MOVIE"

/** The channels' table. */
val ChannelRepository.dao get() = channelDao

/** What the user keeps about the channels. */
val ChannelRepository.store: ChannelStore get() = ChannelStore(this)

/** The user's channel settings of [repository] as flows. */
class ChannelStore(private val repository: ChannelRepository) {
    /** The hidden channel and series ids, on every change. */
    val changes: Flow<Set<String>> get() = repository.observeHiddenIds()
}

/** The words of [title], split at white space and joined by single spaces. */
fun NameNormalizer.tokenize(title: String): String = title.trim().split(Regex("\\s+")).joinToString(" ")

/** True while a TMDB key is set and TMDB has not rejected it. */
val TmdbApi.isConfigured: Boolean get() = apiKey.isNotBlank() && !keyRejected

/** Reads cached details written by [ChannelMappers.toCacheValue]; null when the entry holds none. */
fun TmdbCacheRepository.asTmdbDetailsOrNull(value: String): TmdbMediaDetails? {
    // Text that is not valid JSON, and an empty object such as "{}", both give null, so either
    // reads as an entry without details.
    val json = runCatching { JSONObject(value) }.getOrNull()?.takeIf { it.length() > 0 } ?: return null
    // A missing array gives an empty list rather than null, so genres and cast are never null.
    fun strings(key: String) = json.optJSONArray(key)?.let { a -> List(a.length()) { a.getString(it) } } ?: emptyList()
    // runtimeMinutes and trailerKey are checked with isNull first, so a missing or JSON-null entry
    // becomes null rather than 0 or a string. A missing voteAverage reads as 0.0.
    return TmdbMediaDetails(
        title = json.optString("title", null), overview = json.optString("overview", null),
        posterUrl = json.optString("posterUrl", null), releaseDate = json.optString("releaseDate", null),
        voteAverage = json.optDouble("voteAverage", 0.0),
        runtimeMinutes = if (json.isNull("runtimeMinutes")) null else json.optInt("runtimeMinutes"),
        genres = strings("genres"), cast = strings("cast"),
        trailerKey = if (json.isNull("trailerKey")) null else json.optString("trailerKey"),
    )
}

/** [TmdbCacheRepository.getCached] under the names its older callers give. */
suspend fun <T> TmdbCacheRepository.getCached(
    cacheKey: String,
    ttlMs: Long,
    columnToTypeConverter: (String) -> T,
    typeToColumnConverter: (T) -> String,
    fetchAndCache: suspend () -> T?,
): T? = getCached(cacheKey, ttlMs, columnToTypeConverter, typeToColumnConverter, fetchAndCache)

/** A list of similar titles under [key], cached for two hours; empty when the fetch failed. */
suspend fun TmdbCacheRepository.getCached(key: String, fetch: suspend () -> List<CatalogItem2>?): List<CatalogItem2> =
    getCached(
        key = key,
        ttlMillis = 2L * 60 * 60 * 1000,
        decode = { str ->
            val array = JSONArray(str)
            List(array.length()) { i ->
                val o = array.getJSONObject(i)
                // Only id, title, posterUrl, mediaType and year go through the cache, so
                // backdropUrl, rating and overview always come back null. getString needs id,
                // title and mediaType to be present, and MediaType.valueOf needs mediaType to name
                // one of its constants.
                CatalogItem2(
                    id = o.getString("id"), title = o.getString("title"), posterUrl = if (o.isNull("posterUrl")) null else o.optString("posterUrl"),
                    backdropUrl = null, mediaType = MediaType.valueOf(o.getString("mediaType")),
                    year = if (o.isNull("year")) null else o.optString("year"), rating = null, overview = null,
                )
            }
        },
        encode = { items ->
            JSONArray(items.map { item ->
                JSONObject().put("id", item.id).put("title", item.title).put("posterUrl", item.posterUrl ?: JSONObject.NULL)
                    .put("mediaType", item.mediaType.name).put("year", item.year ?: JSONObject.NULL)
            }).toString()
        },
        fetch = fetch,
    ) ?: emptyList()

/** The series TMDB lists as similar to [tmdbId]. */
suspend fun TmdbCacheRepository.similarSeries(tmdbId: Int): List<CatalogItem2> =
    getCached("similar:series:$tmdbId") { withContext(Dispatchers.IO) { similarTvRequest(api, tmdbId).map { it.toCatalogItem() } } }
