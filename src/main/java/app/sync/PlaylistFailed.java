package app.sync;

import androidx.media3.common.t_2;
import app.graphics.CoroutineUtils;

/**
 * Immutable SyncState for a playlist operation that failed, holding the playlist name, the
 * SyncType and a message. equals checks all three fields. toString starts with
 * Failed(playlistName=..., which sets it apart from FailureMessage's Failed(message=....
 */
public final class PlaylistFailed implements SyncState {
    public final String playlistName;
    public final SyncType operation;
    public final String message;

    /**
     * Only playlistName is null-checked, but hashCode also dereferences operation and message, so
     * both must be non-null.
     */
    public PlaylistFailed(String playlistName, SyncType operation, String message) {
        CoroutineUtils.checkNotNullParameter(playlistName, "playlistName");
        this.playlistName = playlistName;
        this.operation = operation;
        this.message = message;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PlaylistFailed)) {
            return false;
        }
        PlaylistFailed other = (PlaylistFailed)object;
        if (!CoroutineUtils.areEqual(this.playlistName, other.playlistName)) {
            return false;
        }
        if (this.operation != other.operation) {
            return false;
        }
        if (!CoroutineUtils.areEqual(this.message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // message's hash is added at the end rather than multiplied, so the result is
        // (playlistName hash * 31 + operation hash) * 31 + message hash. Hashes 1, 2 and 3 give
        // 1023 + 3 = 1026.
        int result = this.message.hashCode();
        int i = 31;
        result = result + (this.operation.hashCode() + (this.playlistName.hashCode() * i)) * i;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Failed(playlistName=");
        stringBuilder.append(this.playlistName);
        stringBuilder.append(", operation=");
        stringBuilder.append(this.operation);
        return t_2.q(stringBuilder.append(", message="), this.message, ")");
    }
}
