/*
 * Download state carrying a progress value, with equality and hash based on its exact float bits.
 */
package app.download;

public final class DownloadingState extends DownloadSnapshot {
    public final float progress;

    public DownloadingState(float progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadingState)) {
            return false;
        }
        // Unlike ==, Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f,
        // which keeps equals consistent with the floatToIntBits hash.
        return Float.compare(this.progress, ((DownloadingState) obj).progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.progress);
    }

    @Override
    public final String toString() {
        return "Downloading(progress=" + this.progress + ")";
    }
}
