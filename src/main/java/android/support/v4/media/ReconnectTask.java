/*
 * Reloads the player with a stream URL and starts playback. Any failure is reported as an error
 * state on the manager, so run never throws.
 */
package android.support.v4.media;

import android.util.Log;

import androidx.media3.common.Player;

import app.player.state.ErrorState;

import com.brivetor.streamla.player.PlayerManager;

import kotlin.ranges.RangesKt;

/**
 * A reconnect asked for off the main thread, run there with the URL that was current then.
 */
public final class ReconnectTask implements Runnable {
    public final PlayerManager manager;
    public final String url;
    public final int kind;

    public ReconnectTask(PlayerManager manager, String url, int kind) {
        this.manager = manager;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PlayerManager playerManager = this.manager;
        try {
            // Uses the player the manager already holds, or creates one when it holds none.
            Player exoPlayer = playerManager.getOrCreatePlayer();
            // Live streams restart at the default live position; others resume where they stopped.
            long position = exoPlayer.isCurrentMediaItemLive() ? -9223372036854775807L
                    : RangesKt.coerceAtLeast(exoPlayer.getCurrentPosition(), 0L);
            exoPlayer.setMediaItem(PlayerManager.buildMediaItem(playerManager, this.url), position);
            // Loading starts only after the new item is set; calling prepare first would load the
            // old source.
            exoPlayer.prepare();
            // Playback starts even if the player was paused before the reconnect.
            exoPlayer.setPlayWhenReady(true);
        } catch (Exception e) {
            Log.e("AlgoPlay", "Reconnect failed: " + e.getMessage(), e);
            String message = e.getMessage();
            // When the exception has no message, fixed text is used, so the error state always
            // carries a message.
            playerManager.playerState.setValue(new ErrorState(message == null ? "Failed to reconnect" : message));
        }
    }
}
