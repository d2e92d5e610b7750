/*
 * Immutable value holding a channel's tvgId, streamUrl and optional addedOrder, the same three
 * columns the identity queries in ChannelDao_Impl select. It provides field-by-field equality,
 * hashing and a readable toString.
 */
package app.database.impl;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelIdentity {
    public final String tvgId;
    public final String streamUrl;
    public final Long addedOrder;

    public ChannelIdentity(String tvgId, String streamUrl, Long addedOrder) {
        this.tvgId = tvgId;
        this.streamUrl = streamUrl;
        this.addedOrder = addedOrder;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelIdentity)) {
            return false;
        }
        ChannelIdentity other = (ChannelIdentity) o;
        // Intrinsics.areEqual compares without failing on null, so two identities whose addedOrder
        // are both null count as equal.
        if (!Intrinsics.areEqual(tvgId, other.tvgId)) {
            return false;
        }
        if (!Intrinsics.areEqual(streamUrl, other.streamUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(addedOrder, other.addedOrder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with 31 as the multiplier: (tvgId hash * 31 + streamUrl hash) * 31 +
        // addedOrder hash, where a null addedOrder adds 0. tvgId and streamUrl are dereferenced
        // directly, so both must be non-null here.
        int result = tvgId.hashCode() * 31;
        int combined = (result + streamUrl.hashCode()) * 31;
        Long addedOrder = this.addedOrder;
        return combined + (addedOrder == null ? 0 : addedOrder.hashCode());
    }

    @Override
    public final String toString() {
        return "ChannelIdentity(tvgId=" + tvgId + ", streamUrl=" + streamUrl + ", addedOrder=" + addedOrder + ")";
    }
}
