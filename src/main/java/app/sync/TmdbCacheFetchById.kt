package app.sync

import app.media.remote.similarTvRequest
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the TMDB request for the given id on the IO dispatcher. */
suspend fun TmdbCacheRepository.fetchById(recId: Int) = withContext(Dispatchers.IO) {
    // The call runs inside withContext, so the caller's dispatcher is never blocked by the
    // request.
    similarTvRequest(api, recId)
}
