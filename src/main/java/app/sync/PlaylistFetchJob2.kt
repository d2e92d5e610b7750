/*
 * Forwards a playlist name, operation and URL to the repository's channel fetch, passing the item
 * callback through unchanged.
 */
package app.sync

import com.brivetor.streamla.data.repository.PlaylistSync

class PlaylistFetchJob2(
    private val sync: PlaylistSync,
    private val playlistName: String, private val operation: String, private val url: String
) {
    suspend operator fun invoke(itemCallback: (Any) -> Unit) =
        sync.playlistRepository.fetchPlaylistChannels(
            playlistName, operation, url, itemCallback
        )
}
