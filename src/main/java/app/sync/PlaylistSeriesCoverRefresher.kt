/*
 * Under the repository's mutex, walks every stored playlist and runs a cover sync job on the IO
 * dispatcher for each one that is not yet in seenPlaylistIds, is flagged by needsRefresh, and has
 * no covers stored.
 */
package app.sync

import com.brivetor.streamla.data.repository.SeriesArtRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Loads series covers once per playlist for playlists that have none stored yet. */
class PlaylistSeriesCoverRefresher(
    private val seriesRepository: SeriesArtRepository
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        seriesRepository.mutex.withLock {
            val refreshedThisSync = seriesRepository.seenPlaylistIds
            val playlists = seriesRepository.playlistDao.getAllOnce()
            for (playlist in playlists) {
                // add returns false for an id already in the set, so each playlist is tried at
                // most once until its id is removed again, as SeriesArtFetch does.
                if (!refreshedThisSync.add(playlist.id)) continue
                if (seriesRepository.needsRefresh(playlist) == null) continue
                if (seriesRepository.seriesCoverDao.countForPlaylist(playlist.id) > 0) continue
                // A failing playlist must not stop the others.
                runCatching {
                    withContext(Dispatchers.IO) {
                        SeriesCoverSyncJob(seriesRepository, playlist).invoke(this)
                    }
                }
            }
        }
    }
}
