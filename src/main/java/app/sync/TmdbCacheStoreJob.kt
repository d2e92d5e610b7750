/*
 * Runs the repository's loadOnce for one cache key and ttl, wrapping the fetch and store functions
 * into a TmdbCacheFetchStep.
 */
package app.sync

import com.brivetor.streamla.data.repository.TmdbCacheRepository

class TmdbCacheStoreJob(
    private val repository: TmdbCacheRepository,
    private val cacheKey: String,
    private val ttl: Long,
    private val fetch: suspend () -> Any?,
    private val store: (Any) -> Unit
) {
    suspend operator fun invoke() {
        repository.loadOnce(
            cacheKey, ttl, TmdbCacheFetchStep(fetch, store)
        )
    }
}
