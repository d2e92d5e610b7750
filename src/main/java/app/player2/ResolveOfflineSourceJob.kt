/*
 * Looks up the offline playable URI for the channel's id, then starts that channel from the
 * beginning with it.
 */
package app.player2

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

class ResolveOfflineSourceJob(private val viewModel: PlayerViewModel, private val ch: Channel) {
    suspend fun run() {
        val offlineUri = viewModel.offlineDownloadManager.getPlayableUri(ch.id)
        viewModel.playChannelFromBeginning(ch, offlineUri)
    }
}
