/*
 * Fetches one cache entry through a shared request limiter, stores any non-null result with its
 * time and lifetime, and removes the key from the repository's pending loads however the fetch
 * ends.
 */
package app.sync

import android.util.Log
import com.brivetor.streamla.data.db.entity.TmdbCacheEntity
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import java.util.concurrent.CancellationException

internal class TmdbCacheFetch(
    private val repository: TmdbCacheRepository,
    private val key: String,
    private val ttl: Long,
    private val fetchBlock: suspend () -> String?,
) {
    suspend fun fetch(): String? {
        return try {
            val limiter = repository.requestLimiter

            limiter.acquire()

            val newValue =
                try {
                    fetchBlock()
                } finally {
                    limiter.release()
                }

            newValue?.let {
                repository.cacheDao.put(
                    TmdbCacheEntity(
                        cacheKey = key,
                        jsonData = it,
                        cachedAt = System.currentTimeMillis(),
                        ttlMillis = ttl,
                    ),
                )
            }

            newValue
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("TmdbCache", "Fetch failed for $key: ${e.message}")

            null
        } finally {
            repository.pendingLoads.remove(key)
        }
    }
}
