/*
 * Update state that the update coroutines create with a user-facing message. A null message is
 * rejected at construction, and equality, hashing and the text form go by the message text alone.
 */
package app.update;

import androidx.media3.common.t_2;

import app.graphics.Intrinsics;

public final class Failed implements UpdateState {
    public final String message;

    public Failed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Failed)) return false;
        Failed other = (Failed) o;
        if (!Intrinsics.areEqual(this.message, other.message)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Failed(message=");
        return t_2.q(sb, this.message, ")");
    }
}
