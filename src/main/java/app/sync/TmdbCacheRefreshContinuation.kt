package app.sync

import app.media.remote.topRatedTvRequest
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the TMDB request on the IO dispatcher. */
suspend fun TmdbCacheRepository.refreshCache() =
    withContext(Dispatchers.IO) { topRatedTvRequest(api) }
