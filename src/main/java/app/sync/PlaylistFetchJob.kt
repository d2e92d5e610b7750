/*
 * Fetches playlist channels for one host and username through the repository, passing the caller's
 * provider along.
 */
package app.sync

import com.brivetor.streamla.data.repository.PlaylistSync

class PlaylistFetchJob(
    private val sync: PlaylistSync,
    private val host: String,
    private val username: String,
) {

    suspend fun fetch(provider: suspend () -> String?) =
        sync.repository.fetchPlaylistChannels(host, username, provider)

}
