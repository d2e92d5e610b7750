/*
 * Value object wrapping one display string; its equality and hash code depend only on that string.
 */
package app.sync;

// Where a backup was saved, as shown to the user
public final class SavedLocation {

    /**
     * Either a Downloads-relative path or an absolute file path, depending on how CreateBackupFile
     * built it.
     */
    public final String displayLocation;

    public SavedLocation(String displayLocation) {
        app.graphics.M_2.t0(displayLocation, "displayLocation");
        this.displayLocation = displayLocation;
    }

    @Override public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedLocation)) {
            return false;
        }
        SavedLocation other = (SavedLocation) obj;
        if (!app.graphics.M_2.n0(this.displayLocation, other.displayLocation)) {
            return false;
        }
        return true;
    }

    @Override public final int hashCode() {
        // Consistent with equals: two locations with the same text hash alike.
        return this.displayLocation.hashCode();
    }

    @Override public final String toString() {
        return androidx.media3.common.t_2.q(new StringBuilder("Saved(displayLocation="), this.displayLocation, ")");
    }
}
