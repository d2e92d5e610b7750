/*
 * Value holder, with final fields, pairing a multiview slot index with its channel and ExoPlayer,
 * and giving value equality over all three fields.
 */
package app.player;

import androidx.media3.exoplayer.ExoPlayer;

import com.brivetor.streamla.domain.model.Channel;

import kotlin.jvm.internal.Intrinsics;

public final class ViewSlot {

  public final Channel channel;

  public final ExoPlayer player;

  public final int index;

  public ViewSlot(int index, Channel channel, ExoPlayer player) {
    this.index = index;
    this.channel = channel;
    this.player = player;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ViewSlot)) {
      return false;
    }
    ViewSlot container = (ViewSlot) other;
    if (this.index != container.index) {
      return false;
    }
    if (!Intrinsics.areEqual(this.channel, container.channel)) {
      return false;
    }
    // Players are compared with Intrinsics.areEqual, so two slots with the same index and channel
    // but different player instances are unequal.
    if (!Intrinsics.areEqual(this.player, container.player)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = Integer.hashCode(this.index);
    // A null field hashes as 0, and mixing the fields in order with multiplier 31 keeps equal
    // slots hashing alike.
    result = 31 * result + (this.channel == null ? 0 : this.channel.hashCode());
    result = 31 * result + (this.player == null ? 0 : this.player.hashCode());
    return result;
  }

  @Override
  public final String toString() {
    return "ViewSlot(index=" + this.index + ", channel=" + this.channel + ", player=" + this.player + ")";
  }
}
