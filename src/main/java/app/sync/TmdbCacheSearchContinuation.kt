package app.sync

import app.media.remote.trendingTvRequest
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the TMDB request for the given query on the IO dispatcher. */
suspend fun TmdbCacheRepository.search(query: String) =
    withContext(Dispatchers.IO) { trendingTvRequest(api, query) }
