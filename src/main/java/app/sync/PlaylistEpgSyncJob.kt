/*
 * Under a per-playlist mutex, deletes the playlist's channels and related favourite, recent and
 * read-later rows in one transaction, then fetches series art on the IO dispatcher and updates EPG
 * from the playlist's EPG URL.
 */
package app.sync

import androidx.room.withTransaction
import com.brivetor.streamla.data.repository.PlaylistRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun PlaylistEpgSyncJob(repository: PlaylistRepository, playlistId: Long) = PlaylistRepository.getMutex(repository, playlistId).withLock {
    val playlist = repository.playlistDao.getById(playlistId)
    repository.database.withTransaction {
        repository.channelDao.deleteFavouritesIokLikes(playlistId)
        repository.channelDao.deleteFavouritesPlaylist(playlistId)
        repository.channelDao.deleteRecentByPlaylist(playlistId)
        repository.channelDao.deleteReadLaterByPlaylist(playlistId)
        repository.channelDao.deleteByPlaylist(playlistId)
    }
    withContext(Dispatchers.IO) { repository.seriesArtRepository.fetchAndStore(playlistId) }
    // A missing playlist or null EPG URL ends the job with null instead of Unit.
    val epgUrl = playlist?.epgUrl ?: return@withLock null
    PlaylistRepository.updateEpgForSource(repository, epgUrl)
    Unit
}
