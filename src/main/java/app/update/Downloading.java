/*
 * Update state for a download in progress, pairing the release with the number of bytes read so
 * far. Both fields are final, so each change in progress needs a new instance.
 */
package app.update;

import app.graphics.Intrinsics;

public final class Downloading implements UpdateState {
    public final Release release;
    public final long bytesRead;

    public Downloading(Release release, long bytesRead) {
        Intrinsics.checkNotNullParameter(release, "release");
        this.release = release;
        this.bytesRead = bytesRead;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Downloading)) return false;
        Downloading other = (Downloading) o;
        if (!Intrinsics.areEqual(this.release, other.release)) return false;
        if (this.bytesRead != other.bytesRead) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the long as Long.hashCode does and adds 31 times the release hash, matching the
        // two fields that equals compares.
        return (int) (this.bytesRead ^ (this.bytesRead >>> 32)) + (this.release.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Downloading(release=" + this.release + ", bytesRead=" + this.bytesRead + ")";
    }
}
