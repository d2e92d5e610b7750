/*
 * Refreshes the view model's TMDb lists. After evicting expired cache entries, it starts eight
 * requests in the caller's scope: seven through the cache and one through TrendingMoviesLoader. It
 * then awaits them and writes each list to its state. The error message is set afterwards from
 * configuration and key status. Any other exception is logged and sets loadingTrending to true,
 * while cancellation is rethrown.
 */
package app.flix.ui

import android.util.Log
import com.brivetor.streamla.data.network.TmdbApi
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

@Suppress("MagicNumber", "SwallowedException", "TooGenericExceptionCaught")
class TrendingLoader(
    private val viewModel: FlixViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.loadingTrending.value = false
            viewModel.tmdbCache.evictExpired()
            if (TmdbApi.isConfigured()) {
                // ── Fire all TMDb requests concurrently ───────────────────────
                val cache = viewModel.tmdbCache
                val api = viewModel.tmdbApi
                // Movies for the day come from TrendingMoviesLoader, run in this async's own
                // scope, instead of through a cache key here.
                val movieDayDeferred = scope.async { TrendingMoviesLoader(viewModel)(this) }
                // Each lookup is keyed by a string, and its lambda calls the API and keeps only
                // the titles.
                val movieWeekDeferred = scope.async { cache.getCachedList("trending:movies:week") { api.fetchTrendingMovies("week").map { it.title } } }
                val tvDayDeferred = scope.async { cache.getCachedList("trending:tv:day") { api.fetchTrendingTv("day").map { it.title } } }
                val tvWeekDeferred = scope.async { cache.getCachedList("trending:tv:week") { api.fetchTrendingTv("week").map { it.title } } }
                val popularDeferred = scope.async { cache.getCachedList("trending:movies:popular") { api.fetchPopularMovies().map { it.title } } }
                val ratingsDeferred = scope.async { cache.getCachedList("toprated:movies") { api.fetchTopRatedMovies().map { it.title } } }
                val logosDeferred = scope.async { cache.getCachedList("trending:tv:popular") { api.fetchPopularTv().map { it.title } } }
                val castDeferred = scope.async { cache.getCachedList("toprated:tv") { api.fetchTopRatedTv().map { it.title } } }

                // ── Collect results and assign to state ───────────────────────
                viewModel.trending.value =
                    mapOf(
                        "day" to movieDayDeferred.await(),
                        "week" to movieWeekDeferred.await(),
                    )
                // Every request was started before the first await, so they run together, and the
                // await order only sets the order in which states are written. If an await
                // rethrows, states written before it keep their new values.
                viewModel.weeklyTv.value =
                    mapOf(
                        "day" to tvDayDeferred.await(),
                        "week" to tvWeekDeferred.await(),
                    )
                viewModel.popular.value = popularDeferred.await()
                viewModel.ratings.value = ratingsDeferred.await()
                viewModel.logos.value = logosDeferred.await()
                viewModel.cast.value = castDeferred.await()
            }
            // Explain missing TMDb data when it isn't configured in this build
            // or the key was rejected; otherwise clear the message.
            viewModel.error.value =
                when {
                    !TmdbApi.isConfigured() ->
                        "TMDb is not configured in this build — Trending, ratings and artwork are unavailable."
                    viewModel.tmdbApi.keyRejected ->
                        "TMDb rejected the API key — Trending, ratings and artwork are unavailable."
                    else -> null
                }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope is not swallowed by the generic catch below.
            throw e
        } catch (e: Exception) {
            Log.w("StreamLA", "Trending fetch failed", e)
            // The error message is not updated on this path.
            viewModel.loadingTrending.value = true
        }
    }
}
