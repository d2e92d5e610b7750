package app.sync

import app.media.remote.TopRatedTvRequest
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the TMDB request on the IO dispatcher. */
suspend fun TmdbCacheRepository.refreshCache() =
    withContext(Dispatchers.IO) { TopRatedTvRequest(api) }
