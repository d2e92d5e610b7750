/*
 * Returns the day's trending movie titles through the view model's cache repository. getCachedList
 * receives the key "trending:movies:day" and a lambda that fetches trending movies from the
 * repository's api and keeps only each title.
 */
package app.flix.ui

import com.brivetor.streamla.data.repository.TmdbCacheRepository
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.CoroutineScope

class TrendingMoviesLoader(
    private val viewModel: FlixViewModel
) : suspend (CoroutineScope) -> List<String> {
    override suspend fun invoke(scope: CoroutineScope): List<String> {
        val repository: TmdbCacheRepository = viewModel.tmdbCache
        return repository.getCachedList("trending:movies:day") { repository.api.fetchTrendingMovies("day").map { it.title } }
    }
}
