package app.flix.ui

import android.util.Log
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import java.util.concurrent.CancellationException

/** Loads up to ten TMDB recommendations for the seed title; series and movies use separate lookups. */
internal class SimilarMoviesLoader(
    private val viewModel: FlixViewModel,
    private val request: RecommendSeed,
) {
    /**
     * Returns null when no TMDB id matches the title or the fetch fails; an empty list means a
     * match with no recommendations.
     */
    suspend fun load(): List<String>? {
        return try {
            val tmdbCache: TmdbCacheRepository = viewModel.tmdbCache
            if (request.isSeries) {
                val tmdbId = tmdbCache.getTvLookup(request.title)?.id ?: return null
                tmdbCache.getSimilarTvShows(tmdbId)
                    .take(10)
            } else {
                val tmdbId = tmdbCache.getMovieLookup(
                    title = request.title,
                    year = request.year,
                )?.id ?: return null
                // Movie results are cached under a key built from the TMDB id, as the titles of
                // TMDB's similar films.
                tmdbCache.getCachedList(
                    key = "similar:movie:$tmdbId",
                    block = { tmdbCache.api.fetchSimilarMovies(tmdbId).map { it.title } },
                )
                    .take(10)
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops, rather than being
            // logged as a failed fetch below.
            throw error
        } catch (error: Exception) {
            Log.w("StreamLA", "Recommendation fetch failed", error)
            null
        }
    }
}
