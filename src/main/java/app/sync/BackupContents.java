/*
 * Immutable value holding four counts (playlists, profiles, favourites and history), with value
 * equality, a matching hash and a toString labelled "Contents".
 */
package app.sync;

public final class BackupContents {
    public final int favourites;
    public final int history;
    public final int playlists;
    public final int profiles;

    /**
     * Arguments come in the order playlists, profiles, favourites, history, which differs from the
     * field declaration order, so callers must follow the parameter order.
     */
    public BackupContents(int playlists, int profiles, int favourites, int history) {
        this.playlists = playlists;
        this.profiles = profiles;
        this.favourites = favourites;
        this.history = history;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackupContents)) {
            return false;
        }
        BackupContents backupContents = (BackupContents) other;
        return this.playlists == backupContents.playlists && this.profiles == backupContents.profiles && this.favourites == backupContents.favourites && this.history == backupContents.history;
    }

    public final int hashCode() {
        // Polynomial hash over the counts in constructor order; counts 1, 2, 3, 4 give
        // ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.playlists * 31) + this.profiles) * 31) + this.favourites) * 31) + this.history;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Contents(playlists=");
        sb.append(this.playlists);
        sb.append(", profiles=");
        sb.append(this.profiles);
        sb.append(", favourites=");
        sb.append(this.favourites);
        sb.append(", history=");
        return sb.append(this.history).append(")").toString();
    }
}
