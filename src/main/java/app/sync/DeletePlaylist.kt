/*
 * Removes a playlist's channels, then the playlist row, through the repository's two DAOs.
 */
package app.sync

import com.brivetor.streamla.data.repository.PlaylistRepository

private suspend fun deletePlaylist(
    playlistRepository: PlaylistRepository,
    playlistId: Long,
) {
    playlistRepository.channelDao.deleteByPlaylist(playlistId)
    playlistRepository.playlistDao.delete(playlistId)
}
