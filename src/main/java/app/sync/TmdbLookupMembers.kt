/*
 * Adapters that turn TMDB lookups into suspend cache fills and give TMDB answers a cache form.
 * TmdbLookupTask defers tmdbLookupTask until it is invoked. TmdbRefreshJob returns a lambda that
 * fetches similar films on the IO dispatcher and maps each one to a catalogue title.
 * ChannelMappers writes details out as a JSON string and also exposes two row mappers.
 */
package app.sync

import app.media.model.CatalogItem2
import app.media.remote.MediaItem
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import com.brivetor.streamla.data.repository.TmdbMediaDetails
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** The TMDB search of [tmdbLookupTask] as a cache fill. */
internal class TmdbLookupTask(
    private val repository: TmdbCacheRepository,
    private val title: String,
    private val type: String,
) : suspend () -> TmdbMediaDetails? {
    /**
     * Each invoke runs the lookup again with the same title and type; nothing is kept between
     * calls.
     */
    override suspend fun invoke(): TmdbMediaDetails? = tmdbLookupTask(repository, title, type)
}

/** Cache forms of the TMDB answers; the row mappers the live and Flix row flows read (6 a channel row to its channel, 7 a Flix row to its title). */
object ChannelMappers {
    /**
     * As a JvmField on an object, this is a static field that Java reads without a getter.
     */
    @JvmField
    val VARIANT_6 = channelFromEntity

    @JvmField
    val VARIANT_7 = flixTitleFromRow

    /** [details] in the form [asTmdbDetailsOrNull] reads back. */
    fun toCacheValue(details: TmdbMediaDetails?): String = JSONObject().apply {
        // For null details the block returns early, so the result is an empty JSON object, {}.
        if (details == null) return@apply
        put("title", details.title); put("overview", details.overview); put("posterUrl", details.posterUrl)
        put("releaseDate", details.releaseDate); put("voteAverage", details.voteAverage)
        // Nullable values are written as JSONObject.NULL so the key stays present, because putting
        // a plain null removes the key.
        put("runtimeMinutes", details.runtimeMinutes ?: JSONObject.NULL)
        // genres and cast go in as JSON arrays built from the lists.
        put("genres", JSONArray(details.genres)); put("cast", JSONArray(details.cast))
        put("trailerKey", details.trailerKey ?: JSONObject.NULL)
    }.toString()
}

/** The films TMDB lists as similar to [tmdbId], as a cache fill. */
@Suppress("UNUSED_PARAMETER")
fun TmdbRefreshJob(repository: TmdbCacheRepository, tmdbId: Int, completion: Continuation<*>?): suspend () -> List<CatalogItem2> =
    { withContext(Dispatchers.IO) { repository.api.fetchSimilarMovies(tmdbId).map { it.toCatalogItem() } } }

/** A TMDB list entry as a catalogue title; its id is "tmdb:" plus the TMDB id. */
internal fun MediaItem.toCatalogItem() = CatalogItem2(
    id = "tmdb:$id", title = title, posterUrl = posterUrl, backdropUrl = null, mediaType = mediaType,
    year = year, rating = null, overview = null,
)
