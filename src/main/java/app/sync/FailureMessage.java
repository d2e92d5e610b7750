/*
 * Value type for a sync failure that implements SyncMarker. Equality and the hash depend only on
 * message, and toString renders it as Failed(message=...).
 */
package app.sync;

import androidx.media3.common.t_2;
import app.graphics.CoroutineUtils;

public final class FailureMessage implements SyncMarker {
    public final String message;

    public FailureMessage(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FailureMessage)) {
            return false;
        }
        FailureMessage other = (FailureMessage) object;
        if (!CoroutineUtils.areEqual(this.message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null message, because its hashCode is called directly with no null check.
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return t_2.q(new StringBuilder("Failed(message="), this.message, ")");
    }
}
