/*
 * Immutable pair of a channel id and an int view count, filled by WatchHistoryQueryTask in mode 4;
 * equality and hashing use both fields.
 */
package app.database.impl;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelViewCount {
    public final String channelId;
    public final int viewCount;

    /**
     * A null channelId throws here, so hashCode needs no null check.
     */
    public ChannelViewCount(String channelId, int viewCount) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        this.channelId = channelId;
        this.viewCount = viewCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelViewCount)) {
            return false;
        }
        ChannelViewCount that = (ChannelViewCount) other;
        String thatChannelId = that.channelId;
        if (!Intrinsics.areEqual(this.channelId, thatChannelId)) {
            return false;
        }
        return this.viewCount == that.viewCount;
    }

    @Override
    public final int hashCode() {
        // Two rows for the same channel with counts 3 and 4 hash exactly one apart; int overflow
        // simply wraps.
        return (this.channelId.hashCode() * 31) + this.viewCount;
    }

    @Override
    public final String toString() {
        return "ChannelViewCount(channelId=" + this.channelId + ", viewCount=" + this.viewCount + ")";
    }
}
