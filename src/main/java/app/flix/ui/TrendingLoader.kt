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
) {
    /**
     * Runs inside the caller's scope. Cancellation is rethrown; any other failure is logged and
     * ends the load, leaving later state fields untouched.
     */
    suspend fun load(scope: CoroutineScope) {
        try {
            viewModel.loadingTrending.value = false
            viewModel.tmdbCache.evictExpired()
            if (TmdbApi.isConfigured()) {
                // ── Fire all TMDb requests concurrently ───────────────────────
                val movieDayDeferred = scope.async { TrendingMoviesLoader(viewModel).invoke() }
                val movieWeekDeferred = scope.async { WeeklyTrendingMoviesLoader(viewModel).invoke() }
                val tvDayDeferred = scope.async { TrendingTvLoader(viewModel).invoke() }
                val tvWeekDeferred = scope.async { WeeklyTrendingTvLoader(viewModel).invoke() }
                val popularDeferred = scope.async { PopularMoviesLoader(viewModel).invoke() }
                val ratingsDeferred = scope.async { FlixTrendingLoader(viewModel).invoke() }
                val logosDeferred = scope.async { TrendingMoviesLoader2(viewModel).invoke() }
                val castDeferred = scope.async { TrendingTvLoader2(viewModel).invoke() }

                // ── Collect results and assign to state ───────────────────────
                viewModel.trending.value =
                    mapOf(
                        "day" to movieDayDeferred.await(),
                        "week" to movieWeekDeferred.await(),
                    )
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
                    // This is checked again outside the if, so the message is still set when no
                    // request ran.
                    !TmdbApi.isConfigured() ->
                        "TMDb is not configured in this build — Trending, ratings and artwork are unavailable."
                    viewModel.tmdbApi.keyRejected ->
                        "TMDb rejected the API key — Trending, ratings and artwork are unavailable."
                    else -> null
                }
        } catch (e: CancellationException) {
            // Rethrown so the generic catch below doesn't swallow cancellation of the scope.
            throw e
        } catch (e: Exception) {
            Log.w("StreamLA", "Trending fetch failed", e)
            viewModel.loadingTrending.value = true
        }
    }
}
