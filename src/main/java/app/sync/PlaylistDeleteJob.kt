/*
 * Deletes a playlist's channels, then its row; PlaylistDeleteTransaction runs both in one
 * transaction.
 */
package app.sync

import com.brivetor.streamla.data.repository.PlaylistRepository

internal suspend fun PlaylistDeleteJob(repository: PlaylistRepository, playlistId: Long) {
    repository.channelDao.deleteByPlaylist(playlistId)
    repository.playlistDao.delete(playlistId)
}
