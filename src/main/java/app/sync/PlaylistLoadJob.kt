/*
 * Reads every stored playlist once from the DAO and maps each entity to a domain Playlist.
 */
package app.sync

import com.brivetor.streamla.data.repository.PlaylistRepository

class PlaylistLoadJob(private val repository: PlaylistRepository) {
    suspend fun execute(): List<com.brivetor.streamla.domain.model.Playlist> {
        return repository.playlistDao.getAllOnce().map { it.toDomain() }
    }
}
