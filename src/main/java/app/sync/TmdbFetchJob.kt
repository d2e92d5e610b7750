/*
 * Runs a search for query in the given language through the repository's api.
 */
package app.sync

import com.brivetor.streamla.data.repository.TmdbCacheRepository

class TmdbFetchJob(
    private val repository: TmdbCacheRepository,
    private val query: String,
    private val language: String
) {
    suspend fun execute() = repository.api.search(query, language)
}
