/*
 * Searches the repository's api by title and type, returning its result.
 */
package app.sync

import com.brivetor.streamla.data.repository.TmdbCacheRepository

internal suspend fun tmdbLookupTask(
    repository: TmdbCacheRepository,
    title: String,
    type: String,
) = repository.api.search(title, type)
