/*
 * Value pairing a map of long keys to long values with an ordinal; two instances are equal only
 * when both parts match.
 */
package app.sync;

import java.util.Map;

public final class StampRebase {
    public final Map<Long, Long> map;

    public final long ordinal;

    public StampRebase(Map<Long, Long> map, long j) {
        app.graphics.M_2.t0(map, "map");
        this.map = map;
        this.ordinal = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StampRebase)) {
            return false;
        }
        StampRebase stampRebase = (StampRebase) obj;
        if (!app.graphics.M_2.n0(this.map, stampRebase.map) || this.ordinal != stampRebase.ordinal) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Map map = this.map;
        // Folds the 64-bit ordinal into an int by xoring its halves, as Long.hashCode does, so 1L
        // << 32 gives 1.
        return ((int) (this.ordinal ^ (this.ordinal >>> 32))) + (map.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "StampRebase(map=" + this.map + ", ordinal=" + this.ordinal + ")";
    }
}
