package app.sync

import app.media.remote.topRatedMovieRequest
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the TMDB request on the IO dispatcher. */
suspend fun TmdbCacheRepository.fetchContinuation() =
    withContext(Dispatchers.IO) { topRatedMovieRequest(api) }
