/*
 * Immutable SyncState for a playlist operation that completed, recording the playlist name, the
 * SyncType and the channel count. equals compares all three fields, hashCode mixes them in a fixed
 * order, and toString prints the count under the label channels.
 */
package app.sync;

import app.graphics.CoroutineUtils;

public final class FinishedPlaylistResult implements SyncState {
    public final String playlistName;
    public final SyncType operation;
    public final int channelCount;

    /**
     * playlistName is null-checked here, but operation is not, and hashCode needs operation to be
     * non-null.
     */
    public FinishedPlaylistResult(String playlistName, SyncType operation, int channelCount) {
        CoroutineUtils.checkNotNullParameter(playlistName, "playlistName");
        this.playlistName = playlistName;
        this.operation = operation;
        this.channelCount = channelCount;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FinishedPlaylistResult)) {
            return false;
        }
        FinishedPlaylistResult other = (FinishedPlaylistResult)object;
        if (!CoroutineUtils.areEqual(this.playlistName, other.playlistName)) {
            return false;
        }
        // operation is compared by reference rather than with equals.
        if (this.operation != other.operation) {
            return false;
        }
        if (this.channelCount != other.channelCount) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (playlistName hash * 31 + operation hash) * 31 + channelCount. For example,
        // hashes 1 and 2 with a count of 3 give (31 + 2) * 31 + 3 = 1026.
        return (this.operation.hashCode() + (this.playlistName.hashCode() * 31)) * 31 + this.channelCount;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Finished(playlistName=");
        stringBuilder.append(this.playlistName);
        stringBuilder.append(", operation=");
        stringBuilder.append(this.operation);
        stringBuilder.append(", channels=");
        return stringBuilder.append(this.channelCount).append(")").toString();
    }
}
