/*
 * Update state meaning a newer release was found. It holds that release, and equality, hashing and
 * the text form all go through it alone.
 */
package app.update;

import app.graphics.Intrinsics;

public final class Available implements UpdateState {
    public final Release release;

    public Available(Release release) {
        this.release = release;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Available)) return false;
        Available other = (Available) o;
        if (!Intrinsics.areEqual(this.release, other.release)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.release.hashCode();
    }

    @Override
    public final String toString() {
        return "Available(release=" + this.release + ")";
    }
}
