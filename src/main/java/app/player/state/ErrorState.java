/*
 * Player state that carries a message for the user. PlayerListener builds one when playback fails
 * for good and when a live reconnect runs out of retries. Equality and the hash code use only the
 * message, so two errors with the same text compare equal.
 */
package app.player.state;

import app.graphics.M_2;

public final class ErrorState extends PlayerState {
    public final String message;

    public ErrorState(String message) {
        M_2.t0(message, "message");
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return M_2.n0(this.message, ((ErrorState) obj).message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.media3.common.t_2.q(new StringBuilder("Error(message="), this.message, ")");
    }
}
