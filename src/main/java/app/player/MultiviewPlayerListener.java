/*
 * Reports playback problems of one multiview slot to the view model's shared errors map, which is
 * held in a MutableStateFlow and keyed by slot index. Each listener is bound to one view model and
 * one slot index. onPlayerError writes a user-facing message for that slot, and reaching the ready
 * state removes the message again. Each update builds a new map and sets it as the flow value
 * instead of changing the current map. Every other callback simply forwards to the Player.Listener
 * default.
 */
package app.player;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel;

import kotlin.collections.MapsKt;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MultiviewPlayerListener implements Player.Listener {

  /**
   * Supplies errorsState, which this listener reads and replaces in both of its state-changing
   * callbacks.
   */
  public final MultiviewViewModel viewModel;

  /**
   * Key under which this slot's message is stored; it is boxed to Integer before being used as a
   * map key.
   */
  public final int slotIndex;

  public MultiviewPlayerListener(MultiviewViewModel viewModel, int slotIndex) {
    this.viewModel = viewModel;
    this.slotIndex = slotIndex;
  }

  /**
   * Like every callback here except onPlaybackStateChanged and onPlayerError, this forwards to the
   * interface default and adds nothing of its own.
   */
  @Override
  public final void onAudioAttributesChanged(AudioAttributes attributes) {
    Player.Listener.super.onAudioAttributesChanged(attributes);
  }

  @Override
  public final void onAudioSessionIdChanged(int audioSessionId) {
    Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
  }

  @Override
  public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    Player.Listener.super.onAvailableCommandsChanged(availableCommands);
  }

  @Override
  public final void onCues(CueGroup cueGroup) {
    Player.Listener.super.onCues(cueGroup);
  }

  @Override
  public final void onCues(List cues) {
    Player.Listener.super.onCues(cues);
  }

  @Override
  public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    Player.Listener.super.onDeviceInfoChanged(deviceInfo);
  }

  @Override
  public final void onDeviceVolumeChanged(int volume, boolean muted) {
    Player.Listener.super.onDeviceVolumeChanged(volume, muted);
  }

  @Override
  public final void onEvents(Player player, Player.Events events) {
    Player.Listener.super.onEvents(player, events);
  }

  @Override
  public final void onIsLoadingChanged(boolean isLoading) {
    Player.Listener.super.onIsLoadingChanged(isLoading);
  }

  @Override
  public final void onIsPlayingChanged(boolean isPlaying) {
    Player.Listener.super.onIsPlayingChanged(isPlaying);
  }

  @Override
  public final void onLoadingChanged(boolean isLoading) {
    Player.Listener.super.onLoadingChanged(isLoading);
  }

  @Override
  public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
    Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
  }

  @Override
  public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    Player.Listener.super.onMediaItemTransition(mediaItem, reason);
  }

  @Override
  public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
  }

  @Override
  public final void onMetadata(Metadata metadata) {
    Player.Listener.super.onMetadata(metadata);
  }

  @Override
  public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
  }

  @Override
  public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
  }

  @Override
  public final void onPlaybackStateChanged(int playbackState) {
    // Once the slot is ready, its error entry is removed.
    if (playbackState == 3) {
      MutableStateFlow errorsState = this.viewModel.errorsState;
      Map value = (Map) errorsState.getValue();
      Integer slot = this.slotIndex;
      // The copy keeps the other slots' entries in their insertion order. If the slot had no
      // entry, the map set back is equal to the current one, and a StateFlow does not notify
      // collectors for an equal value.
      LinkedHashMap map = new LinkedHashMap(value);
      map.remove(slot);
      // MapsKt.toMap turns the edited copy into a read-only map before it is published.
      errorsState.setValue(MapsKt.toMap(map));
    }
  }

  @Override
  public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
  }

  /**
   * Replaces any earlier message for this slot, so each slot holds only its latest error.
   */
  @Override
  public final void onPlayerError(PlaybackException error) {
    final MultiviewViewModel vm = this.viewModel;
    final MutableStateFlow errorsState = vm.errorsState;
    final Map value = (Map) errorsState.getValue();
    final Integer slot = this.slotIndex;
    final int errorCode = error.errorCode;
    String message;
    // Codes 2001 and 2002 give the unreachable message, 2004 gives the refusal message, and 4001
    // and 4003 give the decode message; any other code, such as 3001, falls through to the generic
    // text.
    if (errorCode != 2001 && errorCode != 2002) {
      if (errorCode != 2004) {
        if (errorCode != 4001 && errorCode != 4003) {
          message = "Playback failed.";
        } else {
          message = "This device could not decode the stream.";
        }
      } else {
        message = "The provider refused this stream.";
      }
    } else {
      message = "Could not reach the stream.";
    }
    Map map;
    // With no entries yet, the result is an immutable one-entry map. Otherwise the current entries
    // are copied and the slot's key is put, which overwrites an existing message but keeps that
    // key's position.
    if (value.isEmpty()) {
      map = Collections.singletonMap(slot, message);
    } else {
      AbstractMap copy = new LinkedHashMap<>(value);
      copy.put(slot, message);
      map = copy;
    }
    // The new map replaces the flow value in one assignment, and the previous map object is left
    // untouched.
    errorsState.setValue(map);
  }

  /**
   * Not used for error tracking; a slot's message is set only in onPlayerError and cleared only on
   * the ready state.
   */
  @Override
  public final void onPlayerErrorChanged(PlaybackException error) {
    Player.Listener.super.onPlayerErrorChanged(error);
  }

  @Override
  public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
  }

  @Override
  public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
  }

  @Override
  public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
  }

  @Override
  public final void onPositionDiscontinuity(int reason) {
    Player.Listener.super.onPositionDiscontinuity(reason);
  }

  @Override
  public final void onRenderedFirstFrame() {
    Player.Listener.super.onRenderedFirstFrame();
  }

  @Override
  public final void onRepeatModeChanged(int repeatMode) {
    Player.Listener.super.onRepeatModeChanged(repeatMode);
  }

  @Override
  public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
    Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
  }

  @Override
  public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
    Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
  }

  @Override
  public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
  }

  @Override
  public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
  }

  @Override
  public final void onSurfaceSizeChanged(int width, int height) {
    Player.Listener.super.onSurfaceSizeChanged(width, height);
  }

  @Override
  public final void onTimelineChanged(Timeline timeline, int reason) {
    Player.Listener.super.onTimelineChanged(timeline, reason);
  }

  @Override
  public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    Player.Listener.super.onTrackSelectionParametersChanged(parameters);
  }

  @Override
  public final void onTracksChanged(Tracks tracks) {
    Player.Listener.super.onTracksChanged(tracks);
  }

  @Override
  public final void onVideoSizeChanged(VideoSize videoSize) {
    Player.Listener.super.onVideoSizeChanged(videoSize);
  }

  @Override
  public final void onVolumeChanged(float volume) {
    Player.Listener.super.onVolumeChanged(volume);
  }
}
