/*
 * Fetches similar movies for tmdbId on the IO dispatcher and returns only their titles, in order.
 */
package app.sync

import com.brivetor.streamla.data.repository.TmdbCacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TmdbRefreshJob(repository: TmdbCacheRepository, tmdbId: Int) = withContext(Dispatchers.IO) { repository.api.fetchSimilarMovies(tmdbId).map { it.title } }
