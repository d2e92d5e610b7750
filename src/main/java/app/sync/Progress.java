/*
 * Immutable value holding a phase name and imported and total counts; equality, hashing and text
 * form are built from all three fields.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

public final class Progress {
    public final int imported;
    public final String phase;
    public final int total;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Progress)) {
            return false;
        }
        Progress progress = (Progress) obj;
        return Intrinsics.areEqual(this.phase, progress.phase) && this.imported == progress.imported && this.total == progress.total;
    }

    public int hashCode() {
        // Combines the fields with factor 31. For example, a phase hash of 1, imported 2 and total
        // 3 gives (1*31+2)*31+3 = 1026.
        return (((this.phase.hashCode() * 31) + this.imported) * 31) + this.total;
    }

    public String toString() {
        return new StringBuilder("Progress(phase=").append(this.phase).append(", imported=").append(this.imported).append(", total=").append(this.total).append(")").toString();
    }

    public Progress(String phase, int imported, int total) {
        this.phase = phase;
        this.imported = imported;
        this.total = total;
    }
}
