/*
 * Download state for a failure, holding a reason string; equality and hash use only that reason.
 */
package app.download;

import app.graphics.M_2;

import androidx.media3.common.t_2;

public final class FailedState extends DownloadSnapshot {
    public final String reason;

    public FailedState(String reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedState)) {
            return false;
        }
        return M_2.n0(this.reason, ((FailedState) obj).reason);
    }

    @Override
    public final int hashCode() {
        String reason = this.reason;
        // A null reason is allowed and hashes to 0 instead of throwing.
        return reason == null ? 0 : reason.hashCode();
    }

    @Override
    public final String toString() {
        return t_2.q(new StringBuilder("Failed(reason="), this.reason, ")");
    }
}
