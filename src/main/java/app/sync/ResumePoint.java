/*
 * Immutable pair of a playback position in milliseconds and a progress fraction, with value
 * equality over both fields.
 */
package app.sync;

public final class ResumePoint {
    public final long positionMs;
    public final float progress;

    public ResumePoint(long positionMs, float progress) {
        this.positionMs = positionMs;
        this.progress = progress;
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResumePoint)) {
            return false;
        }
        ResumePoint other = (ResumePoint) obj;
        if (this.positionMs != other.positionMs) {
            return false;
        }
        // Float.compare, rather than ==, makes NaN equal to itself and tells 0.0 apart from -0.0.
        // This matches floatToIntBits in hashCode.
        if (Float.compare(this.progress, other.progress) != 0) {
            return false;
        }
        return true;
    }

    @Override public final int hashCode() {
        // Example: positionMs 1 and progress 1.0 give 31 * 1 + 1065353216 = 1065353247.
        return Float.floatToIntBits(this.progress) + (Long.hashCode(this.positionMs) * 31);
    }

    @Override public final String toString() {
        return "ResumePoint(positionMs=" + this.positionMs + ", progress=" + this.progress + ")";
    }
}
