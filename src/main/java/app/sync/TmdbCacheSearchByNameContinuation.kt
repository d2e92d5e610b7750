package app.sync

import app.media.remote.trendingMovieRequest
import com.brivetor.streamla.data.repository.TmdbCacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the TMDB request for the given query on the IO dispatcher. */
suspend fun TmdbCacheRepository.searchByName(query: String) =
    withContext(Dispatchers.IO) { trendingMovieRequest(api, query) }
