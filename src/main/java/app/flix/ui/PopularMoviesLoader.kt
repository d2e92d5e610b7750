/*
 * Runs a restartable suspend step that fetches the popular movie list from the view model's
 * tmdbCache under the key "trending:movies:popular", using a PopularMoviesRequest for the fetch.
 * invoke makes a fresh instance through create and starts it. label records whether getCachedList
 * has already been called.
 */
package app.flix.ui

import com.brivetor.streamla.data.repository.TmdbCacheRepository
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import tmdb.PopularMoviesRequest

/** Loads the popular movies list through the TMDB cache. */
class PopularMoviesLoader(
    @JvmField val model: FlixViewModel,
    completion: C2.e_2<Any?>?,
) : E2.i_2(2, completion), K2.e_2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: C2.e_2<Any?>?): C2.e_2<Any?> {
        return PopularMoviesLoader(model, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as T2.B_2, completion as C2.e_2<Any?>) as PopularMoviesLoader).invokeSuspend(y2.o_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = D2.a_2.COROUTINE_SUSPENDED
        // 0 means the first run. 1 means a resume after getCachedList suspended, and the resumed
        // value becomes the result. Any other value throws.
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            app.graphics.M_2.w1(outcome)
        } else {
            app.graphics.M_2.w1(outcome)
            val cache: TmdbCacheRepository = model.tmdbCache
            // Set before the call so that a resume after suspension enters the state-1 branch
            // instead of calling getCachedList again.
            label = 1
            outcome = cache.getCachedList("trending:movies:popular", PopularMoviesRequest(cache, null), this)
            // On suspension the marker is returned to the caller; otherwise the list returned
            // directly is the result.
            if (outcome === suspended) {
                return suspended
            }
        }
        return outcome
    }
}
