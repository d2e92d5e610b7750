/*
 * One Runnable class for several player commands, picked by an action code. Code 0 pauses, 1 runs
 * the progress tick, 2 releases the player, 3 plays, 4 runs the stall watchdog, and any other code
 * toggles play and pause. Codes 1 and 4 repost themselves: the tick on timerHandler every second
 * while playing, the watchdog on retryHandler every two seconds. The manager fields they use are
 * shared with it: seekPositionMs holds the last seen position and lastSeekMs the time it last
 * changed. The watchdog instead reads positionMs as a timestamp of last progress. Both can call
 * scheduleReconnect while retryCount is below 4.
 */
package app.player.state;

import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.media3.common.Player;

import com.brivetor.streamla.player.PlayerManager;


public final class PlayerAction implements Runnable {
    public final int action;
    public final PlayerManager manager;

    public PlayerAction(PlayerManager playerManager, int action) {
        this.action = action;
        manager = playerManager;
    }

    @Override
    public final void run() {
        int action = this.action;
        PlayerManager playerManager = manager;
        switch (action) {
            case 0:
                Player pausePlayer = playerManager.player;
                if (pausePlayer != null) {
                    pausePlayer.pause();
                    return;
                }
                return;
            case 1:
                // Publishes the position every second and reconnects when it stops moving.
                Player player = playerManager.player;
                Handler handler = playerManager.timerHandler;
                if (player == null) {
                    // With no player, the tick stops and also removes stopRunnable from the timer
                    // handler.
                    handler.removeCallbacks(playerManager.stopRunnable);
                    return;
                }
                long durationMs = 0;
                // A negative position is clamped to 0 before it is published.
                long position = RangesKt.coerceAtLeast(player.getCurrentPosition(), 0L);
                long duration = player.getDuration();
                // Any other duration passes through; this one value is published as 0.
                if (duration != -9223372036854775807L) {
                    durationMs = duration;
                }
                playerManager.playbackInfo.setValue(new PlaybackPosition(position, durationMs, player.isCurrentMediaItemLive()));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                MutableStateFlow<Boolean> isBuffering = playerManager.isBuffering;
                long lastPosition = playerManager.seekPositionMs;
                // Any movement records the new position and the time it was seen, and clears the
                // buffering flag.
                if (position != lastPosition) {
                    playerManager.seekPositionMs = position;
                    playerManager.lastSeekMs = elapsedRealtime;
                    isBuffering.setValue(Boolean.FALSE);
                } else if (elapsedRealtime - playerManager.lastSeekMs > 30000 && !((Boolean) isBuffering.getValue()).booleanValue()) {
                    isBuffering.setValue(Boolean.TRUE);
                    if (playerManager.retryCount < 4) {
                        Log.w("AlgoPlay", "Position frozen for " + (elapsedRealtime - playerManager.lastSeekMs) + "ms, reconnecting");
                        PlayerManager.scheduleReconnect(playerManager);
                    }
                }
                // The tick reposts only while playing; a paused player stops publishing until
                // something posts the tick again.
                if (player.isPlaying()) {
                    handler.postDelayed(this, 1000L);
                    return;
                }
                return;
            case 2:
                PlayerManager.releaseInternal(playerManager);
                return;
            case 3:
                Player playPlayer = playerManager.player;
                if (playPlayer != null) {
                    playPlayer.play();
                    return;
                }
                return;
            case 4:
                // Stall watchdog: reconnects, or gives up after 4 reconnects.
                Player watchedPlayer = playerManager.player;
                if (watchedPlayer == null || playerManager.currentUrl == null) {
                    return;
                }
                // positionMs is taken here as the elapsedRealtime of the last progress, and 0
                // means none recorded.
                long stalledMs = SystemClock.elapsedRealtime() - playerManager.positionMs;
                long stallLimitMs = watchedPlayer.isCurrentMediaItemLive() ? 10000L : 20000L;
                long lastProgress = playerManager.positionMs;
                // For example, a live item last progressed 12 s ago with play requested: 12000 >
                // 10000, so it is handled as a stall. The same gap on a non-live item is under its
                // 20 s limit.
                if (lastProgress > 0 && stalledMs > stallLimitMs && watchedPlayer.getPlayWhenReady()) {
                    // Zeroing the timestamp stops the next check from firing again until progress
                    // is recorded anew.
                    playerManager.positionMs = 0L;
                    if (playerManager.retryCount >= 4) {
                        Log.w("AlgoPlay", "Stream stalled after 4 reconnects, giving up");
                        // Once four reconnects have been used, the player is stopped and the error
                        // is shown instead of retrying.
                        watchedPlayer.stop();
                        playerManager.playerState.setValue(new ErrorState("The stream stopped sending video. Try again, or try another channel."));
                        return;
                    } else {
                        Log.w("AlgoPlay", "Stream stalled for " + stalledMs + "ms, reconnecting");
                        PlayerManager.scheduleReconnect(playerManager);
                        return;
                    }
                }
                // The watchdog stops reposting after it reconnects or gives up; otherwise it
                // checks again in 2 s.
                playerManager.retryHandler.postDelayed(this, 2000L);
                return;
            default:
                Player togglePlayer = playerManager.player;
                if (togglePlayer != null) {
                    // Play is resumed only when the player is neither playing nor waiting to play.
                    // A player that is buffering with play requested is paused.
                    if (!togglePlayer.isPlaying() && !togglePlayer.getPlayWhenReady()) {
                        togglePlayer.play();
                        return;
                    } else {
                        togglePlayer.pause();
                        return;
                    }
                }
                return;
        }
    }
}
