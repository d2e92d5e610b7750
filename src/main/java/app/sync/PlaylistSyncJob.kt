/*
 * Forwards a playlist name and file Uri to the repository's file import, passing the item callback
 * through unchanged.
 */
package app.sync

import android.net.Uri
import com.brivetor.streamla.data.repository.PlaylistSync

class PlaylistSyncJob(
    private val sync: PlaylistSync, private val playlistName: String, private val uri: Uri
) {
    suspend operator fun invoke(itemCallback: (Any) -> Unit) =
        sync.playlistRepository.importFileChannels(
            playlistName, uri, itemCallback
        )
}
