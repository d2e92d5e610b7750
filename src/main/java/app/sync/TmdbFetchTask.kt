/*
 * Fetches details for one media id, as TV or movie per isTV.
 */
package app.sync

import com.brivetor.streamla.data.repository.TmdbCacheRepository

internal suspend fun tmdbFetchTask(
    repository: TmdbCacheRepository,
    mediaId: Int,
    isTV: Boolean,
) = repository.api.fetchDetails(mediaId, isTV)
