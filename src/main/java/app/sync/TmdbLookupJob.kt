/*
 * Suspends to run the repository api's lookup for the query.
 */
package app.sync

import com.brivetor.streamla.data.repository.TmdbCacheRepository

class TmdbLookupJob(
    private val repository: TmdbCacheRepository,
    private val query: String
) {
    suspend fun execute() = repository.api.lookup(query)
}
