/*
 * Seeks PlayerManager's player to a set position and at once publishes the position the player
 * then reports; with no player it does nothing.
 */
package app.player.state;

import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.SeekParameters;

import com.brivetor.streamla.player.PlayerManager;

public final class SeekRunnable implements Runnable {
    public final PlayerManager playerManager;
    public final boolean closest;
    public final long positionMs;

    public SeekRunnable(PlayerManager playerManager, boolean closest, long positionMs) {
        this.playerManager = playerManager;
        this.closest = closest;
        this.positionMs = positionMs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerManager playerManager = this.playerManager;
        ExoPlayer exoPlayer = playerManager.player;
        if (exoPlayer != null) {
            // closest snaps to the nearest sync frame, which is faster but less precise; otherwise
            // the seek lands exactly on positionMs.
            exoPlayer.setSeekParameters(this.closest ? SeekParameters.CLOSEST_SYNC : SeekParameters.EXACT);
            exoPlayer.seekTo(this.positionMs);
            MutableStateFlow mutableStateFlow = playerManager.playbackInfo;
            // The position read right after seekTo is clamped so a negative reading becomes 0,
            // then passed with the current PlaybackPosition to withPosition.
            mutableStateFlow.setValue(PlaybackPosition.withPosition((PlaybackPosition) mutableStateFlow.getValue(), RangesKt.coerceAtLeast(exoPlayer.getCurrentPosition(), 0L)));
        }
    }
}
