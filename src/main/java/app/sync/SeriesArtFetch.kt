/*
 * Deletes a playlist's stored covers and drops its id from seenPlaylistIds so the refresher will
 * try it again, then increments the shared counter and returns the value it held before.
 */
package app.sync

import com.brivetor.streamla.data.repository.SeriesArtRepository

class SeriesArtFetch(
    private val repository: SeriesArtRepository,
    private val playlistId: Long
) {
    suspend operator fun invoke(): Int {
        repository.seriesCoverDao.deleteByPlaylist(playlistId)
        repository.seenPlaylistIds.remove(playlistId)
        val n = repository.counter.value
        repository.counter.value = n + 1
        return n
    }
}
