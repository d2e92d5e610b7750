/*
 * Sync state for a refresh in progress, holding the playlist name, the sync operation and its
 * progress; equality and hashing cover all three fields.
 */
package app.sync;

public final class Running implements SyncState {
    public final String playlistName;
    public final SyncType operation;
    public final RefreshProgress progress;

    public Running(String str, SyncType upsertType, RefreshProgress refreshProgress) {
        // Checks playlistName and progress for null through t0; operation is not checked.
        app.graphics.M_2.t0(str, "playlistName");
        app.graphics.M_2.t0(refreshProgress, "progress");
        this.playlistName = str;
        this.operation = upsertType;
        this.progress = refreshProgress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Running)) {
            return false;
        }
        Running running = (Running) obj;
        if (!app.graphics.M_2.n0(this.playlistName, running.playlistName) || this.operation != running.operation || !app.graphics.M_2.n0(this.progress, running.progress)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes with the multiplier 31, playlist name first.
        return this.progress.hashCode() + ((this.operation.hashCode() + (this.playlistName.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Running(playlistName=" + this.playlistName + ", operation=" + this.operation + ", progress=" + this.progress + ")";
    }
}
