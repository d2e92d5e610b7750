/*
 * Fetches movie details for tmdbId directly from the API.
 */
package app.sync

import com.brivetor.streamla.data.repository.TmdbCacheRepository

internal suspend fun TmdbFetchById(repository: TmdbCacheRepository, tmdbId: Int) = repository.api.getMovieDetails(tmdbId)
