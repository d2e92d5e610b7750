/*
 * Update state wrapping a single release, which is checked for null at construction, unlike in
 * Available. Equality, hashing and the text form depend on that release alone.
 */
package app.update;

import app.graphics.Intrinsics;

public final class NeedsPermission implements UpdateState {
    public final Release release;

    public NeedsPermission(Release release) {
        Intrinsics.checkNotNullParameter(release, "release");
        this.release = release;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NeedsPermission)) return false;
        NeedsPermission other = (NeedsPermission) o;
        if (!Intrinsics.areEqual(this.release, other.release)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.release.hashCode();
    }

    @Override
    public final String toString() {
        return "NeedsPermission(release=" + this.release + ")";
    }
}
