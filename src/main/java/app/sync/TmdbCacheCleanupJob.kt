/*
 * Asks the TMDB cache repository to evict its expired entries.
 */
package app.sync

import com.brivetor.streamla.data.repository.TmdbCacheRepository

class TmdbCacheCleanupJob(private val cache: TmdbCacheRepository) {
    suspend fun cleanup() {
        cache.evictExpired()
    }
}
