/*
 * Immutable value grouping a source, its list of channels and an optional anchor channel id, with
 * equality, hashing and text built from those three fields. ChannelFilter's pin branch reads its
 * channels and turns the live ones into guide ids.
 */
package app.player2;

import app.graphics.Intrinsics;

import com.brivetor.streamla.domain.model.Channel;

import java.util.List;

/** A pinned switcher: its source, its channels and the optional id of the anchor channel. */
public final class SwitcherPin {
    public final ShortcutSource source;
    public final List<Channel> channels;
    public final String anchorId;

    public SwitcherPin(ShortcutSource source, List<Channel> channels, String anchorId) {
        this.source = source;
        this.channels = channels;
        this.anchorId = anchorId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwitcherPin)) {
            return false;
        }
        SwitcherPin other = (SwitcherPin) o;
        // Comparison runs source, then channels, then anchor id, and the first difference returns
        // false.
        if (!Intrinsics.areEqual(source, other.source)) {
            return false;
        }
        if (!Intrinsics.areEqual(channels, other.channels)) {
            return false;
        }
        if (!Intrinsics.areEqual(anchorId, other.anchorId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // source and channels are dereferenced here, so they must be non-null for hashing, while
        // anchorId may be null.
        int hash = source.hashCode() * 31;
        int hash1 = androidx.media3.common.t_2.k(channels, hash, 31);
        String anchorId = this.anchorId;
        // A null anchor id adds 0, so pins differing only by a null or absent anchor hash alike
        // from this field.
        return hash1 + (anchorId == null ? 0 : anchorId.hashCode());
    }

    @Override
    public final String toString() {
        return androidx.media3.common.t_2.q(new StringBuilder("SwitcherPin(source=").append(source).append(", channels=")
                .append(channels).append(", anchorId="), anchorId, ")");
    }
}
