package app.sync

import android.util.JsonReader
import android.util.JsonToken
import android.util.Log
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.network.XtreamApi
import com.brivetor.streamla.data.repository.SeriesArtRepository
import app.media.remote.SeriesCover
import com.brivetor.streamla.data.db.entity.SeriesCoverEntity
import okhttp3.Request

/**
 * Pulls the series covers of [playlist] from Xtream's get_series call and stores them.
 */
class SeriesCoverSyncJob(
    private val repository: SeriesArtRepository,
    private val playlist: PlaylistEntity,
) {

    /**
     * Returns false when the playlist has no Xtream credentials or the fetch failed.
     */
    suspend fun sync(): Boolean {
        // No stored Xtream credentials means nothing to fetch, so the job reports false without
        // touching stored covers.
        val credentials = SeriesArtRepository.credentialsFor(playlist) ?: return false

        val covers = fetchSeriesCovers(credentials.baseUrl, credentials.username, credentials.password)
            .getOrElse { return false }

        // Replace the playlist's stored covers with the fetched ones.
        val dao = repository.seriesCoverDao
        // Old covers are deleted before the insert, so series dropped by the panel disappear; a
        // failed fetch returns earlier and leaves them in place.
        dao.deleteByPlaylist(playlist.id)
        // Entries without a cover URL are dropped, and inserts go in batches of 500; 1,200 covers
        // take three calls of 500, 500 and 200.
        covers.asSequence()
            .map { it.toEntity(playlist) }
            .filter { it.coverUrl.isNotEmpty() }
            .chunked(500)
            .forEach { dao.insertAll(it) }

        // The count includes series later dropped for an empty cover URL.
        Log.i("AlgoPlay.SeriesArt", "Stored ${covers.size} series covers for playlist ${playlist.id}")
        repository._coverVersion.value++
        return true
    }

    private fun fetchSeriesCovers(host: String, username: String, password: String): Result<List<SeriesCover>> {
        val api = repository.xtreamApi
        val urlBuilder = XtreamApi.buildPlayerApiUrl(host, username, password)
            ?: return Result.failure(Exception("That does not look like a server address."))
        urlBuilder.addQueryParameter("action", "get_series")
        val url = urlBuilder.build()
        return try {
            api.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    // A non-2xx status fails without reading the body.
                    return Result.failure(Exception("The panel returned ${response.code}."))
                }
                val body = response.body
                    ?: return Result.failure(Exception("The server returned an empty response."))
                val covers = ArrayList<SeriesCover>()
                JsonReader(body.charStream()).use { reader ->
                    if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                        // A body that is not a JSON array, such as an error object, counts as
                        // a failure, so the stored covers stay untouched.
                        return Result.failure(Exception("The panel did not return a series list."))
                    }
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // Entries that readSeries rejects are skipped instead of failing the whole
                        // list.
                        XtreamApi.readCoverItem(reader)?.let { covers.add(it) }
                    }
                    reader.endArray()
                }
                Result.success(covers)
            }
        } catch (e: Exception) {
            // Network and parse errors both end here, and the stored covers stay untouched.
            Log.w("AlgoPlay.Xtream", "get_series failed: ${e.message}")
            Result.failure(e)
        }
    }
}

/** The stored row for this cover of [playlist], keyed by the normalized series name. */
private fun SeriesCover.toEntity(playlist: PlaylistEntity) =
    SeriesCoverEntity(playlistId = playlist.id, nameKey = SeriesArtNames.normalizeSeriesName(name), coverUrl = coverUrl)

