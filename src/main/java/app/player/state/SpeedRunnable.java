/*
 * Sets the playback speed on PlayerManager's player and does nothing if there is no player. It
 * never writes playbackSpeed; PlayerListener.onPlaybackParametersChanged copies the speed the
 * player reports into that flow.
 */
package app.player.state;

import androidx.media3.common.Player;

import com.brivetor.streamla.player.PlayerManager;

public final class SpeedRunnable implements Runnable {
    public final PlayerManager playerManager;
    public final float speed;

    public SpeedRunnable(PlayerManager playerManager, float speed) {
        this.playerManager = playerManager;
        this.speed = speed;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Player exoPlayer = this.playerManager.player;
        if (exoPlayer != null) {
            exoPlayer.setPlaybackSpeed(this.speed);
        }
    }
}
