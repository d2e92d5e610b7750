/*
 * Runnable that starts playing one URL from a given offset on the manager's player, creating the
 * player if there is none. Speed is reset to normal before the item is set and prepared, and play
 * is requested at once. Any exception is caught and turned into an ErrorState on the manager's
 * player state, so a failure is shown to the user rather than thrown to the thread running this
 * task.
 */
package app.player.state;

import android.util.Log;

import androidx.media3.common.Player;

import com.brivetor.streamla.player.PlayerManager;

public final class PlayStartTask implements Runnable {
    public final PlayerManager manager;
    public final String mediaUrl;
    public final long startPositionMs;

    public PlayStartTask(PlayerManager playerManager, String mediaUrl, long startPositionMs) {
        this.manager = playerManager;
        this.mediaUrl = mediaUrl;
        this.startPositionMs = startPositionMs;
    }

    @Override
    public final void run() {
        PlayerManager playerManager = this.manager;
        try {
            Player orCreatePlayer = playerManager.getOrCreatePlayer();
            // Without this reset, a speed left over from the last item would carry into the new
            // stream.
            orCreatePlayer.setPlaybackSpeed(1.0f);
            // The start position is handed over with the media item, so playback begins there with
            // no separate seek.
            orCreatePlayer.setMediaItem(PlayerManager.buildMediaItem(playerManager, this.mediaUrl), this.startPositionMs);
            orCreatePlayer.prepare();
            orCreatePlayer.setPlayWhenReady(true);
        } catch (Exception e) {
            Log.e("AlgoPlay", "Play failed: " + e.getMessage(), e);
            String message = e.getMessage();
            // Some exceptions have no message; the fixed text keeps the error state readable.
            if (message == null) {
                message = "Failed to start playback";
            }
            playerManager.playerState.setValue(new ErrorState(message));
        }
    }
}
