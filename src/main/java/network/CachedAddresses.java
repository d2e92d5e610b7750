/*
 * Pairs a host's resolved address list with the millisecond clock time at which it was stored, for
 * the DNS cache to judge its age.
 */
package network;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CachedAddresses {

    public final List addresses;

    public final long timestamp;

    public CachedAddresses(List list, long timestamp) {
        Intrinsics.checkNotNullParameter(list, "addresses");
        this.addresses = list;
        this.timestamp = timestamp;
    }
}
