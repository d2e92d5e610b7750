/*
 * Fetches popular TV shows from the repository's api on the IO dispatcher and returns the result.
 */
package app.sync

import com.brivetor.streamla.data.repository.TmdbCacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun tmdbCacheClear(
    repository: TmdbCacheRepository,
) = withContext(Dispatchers.IO) {
    repository.api.fetchPopularTv()
}
