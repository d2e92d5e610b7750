/*
 * Immutable snapshot of playback progress: the position, the duration in milliseconds, and whether
 * the item is live. The default snapshot is position 0, duration 0, live true. withPosition copies
 * a snapshot with only the position changed. Equality and hashing cover all three fields, so a
 * stream of snapshots can skip entries that did not change.
 */
package app.player.state;

public final class PlaybackPosition {
    public final long durationMs;
    public final boolean isLive;
    public final long positionMs;

    public PlaybackPosition() {
        this(0L, 0L, true);
    }

    /**
     * The duration and live flag are kept. For example, (5000, 60000, false) with 7000 gives
     * (7000, 60000, false).
     */
    public static PlaybackPosition withPosition(PlaybackPosition playbackPosition, long positionMs) {
        return new PlaybackPosition(positionMs, playbackPosition.durationMs, playbackPosition.isLive);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaybackPosition)) return false;
        PlaybackPosition playbackPosition = (PlaybackPosition) o;
        if (this.positionMs != playbackPosition.positionMs) return false;
        if (durationMs != playbackPosition.durationMs) return false;
        return isLive == playbackPosition.isLive;
    }

    @Override
    public final int hashCode() {
        long position = this.positionMs;
        long duration = this.durationMs;
        // Each long is folded by XORing its high and low 32 bits, then combined with multiplier
        // 31; the boolean adds 1231 or 1237.
        return ((((int) (position ^ (position >>> 32))) * 31) + ((int) (duration ^ (duration >>> 32)))) * 31 + (isLive ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // positionMs is printed under the label currentMs.
        StringBuilder sb = new StringBuilder("PlaybackPosition(currentMs=");
        sb.append(positionMs);
        sb.append(", durationMs=");
        sb.append(durationMs);
        sb.append(", isLive=");
        sb.append(isLive);
        sb.append(")");
        return sb.toString();
    }

    public PlaybackPosition(long positionMs, long durationMs, boolean isLive) {
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.isLive = isLive;
    }
}
