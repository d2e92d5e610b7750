/*
 * Immutable value pairing a channel id with a float progress and a millisecond position;
 * WatchHistoryQueryTask builds it in mode 6, and equality and hashing cover all three fields.
 */
package app.database.impl;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelProgress {
    public final String channelId;
    public final float progress;
    public final long positionMs;

    /**
     * Throws when channelId is null, so every instance holds a non-null id, which hashCode relies
     * on.
     */
    public ChannelProgress(String channelId, float progress, long positionMs) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        this.channelId = channelId;
        this.progress = progress;
        this.positionMs = positionMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelProgress)) {
            return false;
        }
        ChannelProgress that = (ChannelProgress) other;
        String thatChannelId = that.channelId;
        if (!Intrinsics.areEqual(this.channelId, thatChannelId)) {
            return false;
        }
        // Float.compare rather than == makes NaN equal to NaN and keeps 0.0f and -0.0f apart,
        // which matches Float.hashCode.
        if (Float.compare(progress, that.progress) != 0) {
            return false;
        }
        return positionMs == that.positionMs;
    }

    @Override
    public final int hashCode() {
        int result = this.channelId.hashCode() * 31;
        int hash = (result + Float.hashCode(progress)) * 31;
        long positionMs = this.positionMs;
        // Folds the 64-bit position into an int the way Long.hashCode does; a position of 5000 has
        // zero high bits and adds 5000 unchanged.
        return hash + ((int) (positionMs ^ (positionMs >>> 32)));
    }

    @Override
    public final String toString() {
        return new StringBuilder("ChannelProgress(channelId=").append(channelId).append(", progress=").append(progress)
                .append(", positionMs=").append(positionMs).append(")").toString();
    }
}
