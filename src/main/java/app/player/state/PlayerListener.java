/*
 * Turns media player callbacks into PlayerManager's observable state and runs its reconnect logic.
 * Each callback reads and writes fields it shares with PlayerManager: playerState, a retry counter
 * capped at four, the buffering start time in positionMs, the isHls switch and reconnectRunnable,
 * which waits on retryHandler. Playback state changes and errors choose among Buffering (a retry
 * is under way), Ready, Error and Idle. Track changes rebuild the audio and subtitle lists, then
 * take a resolution label and a frame rate from the selected video track.
 */
package app.player.state;

import app.media.remote.AccountInfo;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.HttpDataSource;

import com.google.common.collect.UnmodifiableListIterator;

import com.brivetor.streamla.player.PlayerManager;

import app.graphics.M_2;

public final class PlayerListener implements Player.Listener {
    /**
     * Owner of every flow, Handler and counter this listener updates; the callbacks change its
     * fields directly.
     */
    public final PlayerManager playerManager;

    public PlayerListener(PlayerManager playerManager) {
        this.playerManager = playerManager;
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        M_2.t0(playbackParameters, "playbackParameters");
        // Mirrors the speed the player reports, so a speed set through SpeedRunnable only shows up
        // here once the player has applied it.
        this.playerManager.playbackSpeed.setValue(Float.valueOf(playbackParameters.speed));
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // Default result: a state other than the four handled below, and ended media that gets
        // neither a reconnect nor an error, both end as Idle.
        PlayerState playerState = IdleState.INSTANCE;
        PlayerManager playerManager = this.playerManager;
        MutableStateFlow stateFlow = playerManager.playerState;
        if (i != 1) {
            BufferingState bufferingState = BufferingState.INSTANCE;
            Handler handler = playerManager.retryHandler;
            PlayerAction playerAction = playerManager.reconnectRunnable;
            if (i == 2) {
                // positionMs holds the moment buffering began, with 0 meaning not buffering. Only
                // the first buffering report arms the 2-second reconnect, so repeated reports do
                // not push it further out.
                if (playerManager.positionMs == 0) {
                    playerManager.positionMs = SystemClock.elapsedRealtime();
                    // Removing before posting keeps only one copy of reconnectRunnable queued.
                    handler.removeCallbacks(playerAction);
                    handler.postDelayed(playerAction, 2000L);
                }
                playerState = bufferingState;
            } else if (i == 3) {
                // Ready means recovery worked: clear the buffering start time and the retry
                // budget, and cancel any pending reconnect.
                playerManager.positionMs = 0L;
                playerManager.retryCount = 0;
                handler.removeCallbacks(playerAction);
                // Same reset as in onIsPlayingChanged: stamp lastSeekMs, put seekPositionMs back
                // to its sentinel and restart stopRunnable, so a single instance is left queued on
                // timerHandler.
                playerManager.lastSeekMs = SystemClock.elapsedRealtime();
                playerManager.seekPositionMs = -9223372036854775807L;
                Handler timerHandler = playerManager.timerHandler;
                PlayerAction stopRunnable = playerManager.stopRunnable;
                timerHandler.removeCallbacks(stopRunnable);
                timerHandler.post(stopRunnable);
                playerState = ReadyState.INSTANCE;
            } else if (i == 4) {
                playerManager.positionMs = 0L;
                handler.removeCallbacks(playerAction);
                androidx.media3.common.Player b = playerManager.player;
                // Only a live item that should still be playing is reconnected
                androidx.media3.common.Player player = (b == null || !b.isCurrentMediaItemLive() || !b.getPlayWhenReady()) ? null : b;
                // Example: a live item with playWhenReady true, a URL and retryCount 3 gets
                // scheduleReconnect and Buffering. With retryCount 4 the same stream ends as
                // Error. A non-live item, a paused player or a missing URL emits on playerEvents
                // and settles as Idle.
                if (player == null || playerManager.currentUrl == null || playerManager.retryCount >= 4) {
                    if (player != null && playerManager.currentUrl != null) {
                        playerState = new ErrorState("The live stream ended and the provider did not answer when it was reconnected.");
                    } else {
                        playerManager.playerEvents.tryEmit(Unit.INSTANCE);
                    }
                } else {
                    PlayerManager.scheduleReconnect(playerManager);
                    playerState = bufferingState;
                }
            }
        } else {
            // Idle keeps a shown error or a pending reconnect
            PlayerState value = (PlayerState) stateFlow.getValue();
            if (value instanceof ErrorState || value instanceof BufferingState) {
                playerState = value;
            }
        }
        // The state is written once at the end, so each callback publishes a single value.
        stateFlow.setValue(playerState);
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        PlayerManager playerManager = this.playerManager;
        // isLoading mirrors the isPlaying flag as given. This method only ever clears isBuffering;
        // it never sets it.
        playerManager.isLoading.setValue(Boolean.valueOf(z));
        if (!z) {
            playerManager.isBuffering.setValue(Boolean.FALSE);
        }
        if (z) {
            // Starting to play repeats the Ready-state reset of lastSeekMs, seekPositionMs and
            // stopRunnable.
            playerManager.lastSeekMs = SystemClock.elapsedRealtime();
            playerManager.seekPositionMs = -9223372036854775807L;
            Handler timerHandler = playerManager.timerHandler;
            PlayerAction stopRunnable = playerManager.stopRunnable;
            timerHandler.removeCallbacks(stopRunnable);
            timerHandler.post(stopRunnable);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        M_2.t0(playbackException, "error");
        PlayerManager playerManager = this.playerManager;
        String url = playerManager.currentUrl;
        // Code 1002 with retries left is handled in place. The attempt is counted, and the same
        // player jumps to its default position and prepares again, with no change to playerState
        // and no scheduled reconnect.
        if (url != null && playbackException.errorCode == 1002 && playerManager.retryCount < 4) {
            playerManager.retryCount = playerManager.retryCount + 1;
            androidx.media3.common.Player b = playerManager.player;
            if (b != null) {
                b.seekToDefaultPosition();
                b.prepare();
            }
            return;
        }
        // A container the player did not recognise (3003), on a URL that resolveMimeType does not
        // already force to HLS, is retried once as HLS. Setting isHls first keeps this branch from
        // running again, and this attempt does not use up the retry budget.
        if (url != null && !playerManager.isHls && playbackException.errorCode == 3003 && UrlMimeTypes.resolveMimeType(url) == null) {
            Log.w("AlgoPlay", "Container not recognised, retrying as HLS");
            playerManager.isHls = true;
            playerManager.reconnect();
            return;
        }
        // A malformed manifest after switching to HLS is not retried
        if (!playerManager.isHls || playbackException.errorCode != 3002) {
            // Code 2004 takes its HTTP status from the cause, and a missing status counts as
            // recoverable. Example: 503, 408 and 429 are retried, while 404 goes on to a final
            // error.
            int errorCode = playbackException.errorCode;
            boolean recoverable;
            if (errorCode == 2004) {
                Throwable cause = playbackException.getCause();
                HttpDataSource.InvalidResponseCodeException invalidResponseCodeException = cause instanceof HttpDataSource.InvalidResponseCodeException ? (HttpDataSource.InvalidResponseCodeException) cause : null;
                Integer responseCode = invalidResponseCodeException != null ? Integer.valueOf(invalidResponseCodeException.responseCode) : null;
                // Client errors other than timeout and rate limiting are final
                recoverable = responseCode == null || responseCode.intValue() >= 500 || responseCode.intValue() == 408 || responseCode.intValue() == 429;
            } else {
                recoverable = errorCode == 3001 || errorCode == 3002 || errorCode == 2000 || errorCode == 2001 || errorCode == 2002;
            }
            // retryCount is not raised in this method; the log only shows the number of the coming
            // attempt. The Buffering state set here is the one that an idle callback keeps while
            // the reconnect waits.
            if (recoverable && playerManager.currentUrl != null && playerManager.retryCount < 4) {
                Log.w("AlgoPlay", "Recoverable error (" + playbackException.getErrorCodeName() + "), retry " + (playerManager.retryCount + 1) + "/4");
                playerManager.playerState.setValue(BufferingState.INSTANCE);
                PlayerManager.scheduleReconnect(playerManager);
                return;
            }
        }
        // From here the error is final: any pending reconnect is cancelled and an ErrorState is
        // published, with text chosen by error code.
        playerManager.retryHandler.removeCallbacks(playerManager.reconnectRunnable);
        MutableStateFlow stateFlow = playerManager.playerState;
        int errorCode = playbackException.errorCode;
        String message;
        if (errorCode == 3001 || errorCode == 3002) {
            message = "The stream is malformed. That is the provider's end, not this device.";
        } else if (errorCode == 4001 || errorCode == 4003) {
            message = "This device could not start a decoder for that stream. Close other video apps and try again.";
        } else if (errorCode == 4005) {
            message = "This device cannot play that format. Try a different quality variant of the same channel.";
        } else if (errorCode == 2001 || errorCode == 2002) {
            message = "Could not reach the stream. Check the connection, then try another channel to see if it is just this one.";
        } else if (errorCode == 2003) {
            message = "That URL returned a web page, not a stream: usually a login or an error page from the provider.";
        } else if (errorCode == 2004) {
            Throwable cause = playbackException.getCause();
            HttpDataSource.InvalidResponseCodeException invalidResponseCodeException = cause instanceof HttpDataSource.InvalidResponseCodeException ? (HttpDataSource.InvalidResponseCodeException) cause : null;
            Integer responseCode = invalidResponseCodeException != null ? Integer.valueOf(invalidResponseCodeException.responseCode) : null;
            // Only 401 and 403 get the account message; any other status, or none at all, gets the
            // general refusal.
            if ((responseCode == null || responseCode.intValue() != 401) && (responseCode == null || responseCode.intValue() != 403)) {
                message = "The provider refused this stream. The account may be expired, or the channel may have moved.";
            } else {
                // Connection counts are added only when the cached account info holds both values.
                // Example: 2 active of 2 allowed gives the suffix " The account was using 2 of 2
                // connections when last checked."
                AccountInfo accountInfo = playerManager.xtreamApi.cache;
                String connections = "";
                if (accountInfo != null) {
                    Integer activeConnections = accountInfo.activeConnections;
                    Integer maxConnections = accountInfo.maxConnections;
                    if (activeConnections != null && maxConnections != null) {
                        connections = " The account was using " + activeConnections + " of " + maxConnections + " connections when last checked.";
                    }
                }
                message = "The provider refused this account: it may be expired or already in use on another device.".concat(connections);
            }
        } else {
            // Codes not listed above use the exception's own message, or a fixed text when that is
            // null, so ErrorState always gets a message.
            message = playbackException.getMessage();
            if (message == null) {
                message = "Playback error";
            }
        }
        stateFlow.setValue(new ErrorState(message));
    }

    @Override
    public final void onRenderedFirstFrame() {
        PlayerManager playerManager = this.playerManager;
        if (playerManager.player == null) {
            return;
        }
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        M_2.t0(tracks, "tracks");
        PlayerManager playerManager = this.playerManager;
        // Both track lists are rebuilt before the video scan, so they refresh even when no video
        // track is selected.
        PlayerManager.updateSubtitleTracks(playerManager, tracks);
        PlayerManager.updateAudioTracks(playerManager, tracks);
        // Groups are scanned in order, and the scan stops at the first selected track in a type-2
        // group, which supplies the frame rate and the label. If no such track is found, the label
        // is cleared.
        UnmodifiableListIterator it = tracks.getGroups().listIterator(0);
        while (true) {
            MutableStateFlow mutableStateFlow = playerManager.statusMessage;
            if (!it.hasNext()) {
                mutableStateFlow.setValue("");
                return;
            }
            Tracks.Group group = (Tracks.Group) it.next();
            if (group.getType() == 2) {
                int length = group.length;
                for (int trackIndex = 0; trackIndex < length; trackIndex++) {
                    if (group.isTrackSelected(trackIndex)) {
                        Format trackFormat = group.getTrackFormat(trackIndex);
                        M_2.s0(trackFormat, "getTrackFormat(...)");
                        float frameRate = trackFormat.frameRate;
                        // A frame rate of -1, or any value that is not positive, becomes null.
                        playerManager.selectedQuality.setValue(frameRate == -1.0f || !(frameRate > 0.0f) ? null : Float.valueOf(frameRate));
                        int height = trackFormat.height;
                        // Heights round down to a bucket. Example: 1440 gives 1080p, 2160 or more
                        // gives 4K, a height under 480 such as 360 shows as 360p, and 0 or less
                        // gives an empty label.
                        mutableStateFlow.setValue(height >= 2160 ? "4K" : height >= 1080 ? "1080p" : height >= 720 ? "720p" : height >= 480 ? "480p" : height > 0 ? height + "p" : "");
                        return;
                    }
                }
            }
        }
    }
}
