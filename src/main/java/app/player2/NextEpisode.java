/*
 * Immutable value holding the next episode's channel and label, keyed by the id it follows, with
 * equality, hashing and text built from all three fields in a fixed order.
 */
package app.player2;

import com.brivetor.streamla.domain.model.Channel;
import app.graphics.Intrinsics;

/** The episode offered after the one identified by {@code afterId}, with its channel and label. */
public final class NextEpisode {
    public final String afterId;
    public final Channel channel;
    public final String label;

    public NextEpisode(String afterId, Channel channel, String label) {
        this.afterId = afterId;
        this.channel = channel;
        this.label = label;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NextEpisode)) {
            return false;
        }
        NextEpisode other = (NextEpisode) o;
        // Fields are compared in declaration order, and the first difference returns false.
        if (!Intrinsics.areEqual(afterId, other.afterId)) {
            return false;
        }
        if (!Intrinsics.areEqual(channel, other.channel)) {
            return false;
        }
        if (!Intrinsics.areEqual(label, other.label)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All three fields are dereferenced, so hashing needs them non-null; the result is
        // (afterId.hashCode() * 31 + channel.hashCode()) * 31 + label.hashCode().
        int hash = afterId.hashCode() * 31;
        int hash1 = (channel.hashCode() + hash) * 31;
        return label.hashCode() + hash1;
    }

    @Override
    public final String toString() {
        return androidx.media3.common.t_2.q(new StringBuilder("NextEpisode(afterId=").append(afterId).append(", channel=")
                .append(channel).append(", label="), label, ")");
    }
}
