/*
 * An immutable pair of millisecond values, equal only when both target and delta match. The player
 * screen places target on the seek bar while a seek is pending and waiting to be sent.
 */
package app.player2;

/** A pending seek: the target position and its distance from where the seek began, in ms. */
public final class SeekState {
    public final long target;
    public final long delta;

    public SeekState(long target, long delta) {
        this.target = target;
        this.delta = delta;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeekState)) {
            return false;
        }
        SeekState seekState = (SeekState) obj;
        return this.target == seekState.target && this.delta == seekState.delta;
    }

    @Override
    public final int hashCode() {
        // For small non-negative values, Long.hashCode returns the value itself: target 5000 and
        // delta 1000 give 5000 * 31 + 1000 = 156000.
        return Long.hashCode(this.target) * 31 + Long.hashCode(this.delta);
    }

    @Override
    public final String toString() {
        return "SeekState(target=" + this.target + ", delta=" + this.delta + ")";
    }
}
