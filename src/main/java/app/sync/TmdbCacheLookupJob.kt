/*
 * Reads the cache entry for a key via getAnyAge and returns the DAO result.
 */
package app.sync

import com.brivetor.streamla.data.repository.TmdbCacheRepository

class TmdbCacheLookupJob(
    private val repository: TmdbCacheRepository,
    private val key: String
) {
    suspend operator fun invoke() = repository.cacheDao.getAnyAge(key)
}
