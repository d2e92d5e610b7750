/*
 * Searches TV when isSeries is true, else movies; only the movie search receives the language
 * argument.
 */
package app.sync

import app.media.remote.MediaSummary
import com.brivetor.streamla.data.repository.TmdbCacheRepository

internal suspend fun TmdbCacheQuery(isSeries: Boolean, repository: TmdbCacheRepository, query: String, language: String): MediaSummary? = if (isSeries) repository.api.searchTv(query) else repository.api.searchMovie(query, language)
