/*
 * Runs a restartable suspend step that fetches the daily trending TV list from the view model's
 * tmdbCache under the key "trending:tv:day", using a TrendingTvRequest for the "day" window.
 * invoke builds a new instance through create before starting it. label tracks whether the cache
 * call is still pending.
 */
package app.flix.ui

import com.brivetor.streamla.data.repository.TmdbCacheRepository
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import tmdb.TrendingTvRequest

/** Loads the daily TV trending list through the TMDB cache. */
class TrendingTvLoader(
    @JvmField val model: FlixViewModel,
    completion: C2.e_2<Any?>?,
) : E2.i_2(2, completion), K2.e_2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: C2.e_2<Any?>?): C2.e_2<Any?> {
        return TrendingTvLoader(model, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as T2.B_2, completion as C2.e_2<Any?>) as TrendingTvLoader).invokeSuspend(y2.o_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = D2.a_2.COROUTINE_SUSPENDED
        // State 0 starts the fetch. State 1 resumes after getCachedList suspended and returns the
        // resumed value. Any other state throws IllegalStateException.
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            app.graphics.M_2.w1(outcome)
        } else {
            app.graphics.M_2.w1(outcome)
            val cache: TmdbCacheRepository = model.tmdbCache
            // Must be set before getCachedList, so that resuming after a suspension skips the
            // fetch and returns the delivered result.
            label = 1
            outcome = cache.getCachedList("trending:tv:" + "day", TrendingTvRequest(cache, "day", null), this)
            // A suspended call hands the marker back to the caller; a direct result is returned as
            // is.
            if (outcome === suspended) {
                return suspended
            }
        }
        return outcome
    }
}
