/*
 * Loads the current channel. On failure it logs the error and reports its message to the player
 * manager, using a default text when the message is null.
 */
package app.player2

import android.util.Log
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import java.util.concurrent.CancellationException

class PlaybackStarter(
    private val viewModel: PlayerViewModel,
) {
    suspend fun run() {
        try {
            viewModel.loadChannel()
        } catch (e: Exception) {
            // Cancellation is neither logged nor reported as a playback error. It is swallowed
            // here rather than rethrown.
            if (e !is CancellationException) {
                Log.e("StreamLA", "Playback start failed: ${e.message}", e)
                viewModel.playerManager.reportError(e.message ?: "Failed to start playback")
            }
        }
    }
}
