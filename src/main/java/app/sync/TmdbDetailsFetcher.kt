package app.sync

import app.media.remote.SeriesArtwork
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a series' TMDB artwork through the repository's API on the IO dispatcher.
 */
internal class TmdbDetailsFetcher(
    private val repository: TmdbCacheRepository,
    private val mediaId: Int,
    private val forceRefresh: Boolean,
) {
    /**
     * forceRefresh is passed through unchanged; this class adds no caching of its own. Running on
     * Dispatchers.IO keeps the network call off the caller's thread.
     */
    suspend fun fetch(): SeriesArtwork? = withContext(Dispatchers.IO) {
        repository.api.fetchSeriesArtwork(mediaId, forceRefresh)
    }
}
