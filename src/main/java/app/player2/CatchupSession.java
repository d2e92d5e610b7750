/*
 * Immutable catch-up session value: start and end in milliseconds plus a stream URL, equal only
 * when all three match.
 */
package app.player2;

/**
 * A catch-up session: start and end time of the programme and its stream URL.
 */
public final class CatchupSession {
    public final long endMs;
    public final String streamUrl;
    public final long startMs;

    /**
     * Parameters arrive as start, URL, end, so the end time is the third argument, not the second.
     */
    public CatchupSession(long startMs, String streamUrl, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.streamUrl = streamUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CatchupSession)) {
            return false;
        }
        CatchupSession catchupSession = (CatchupSession) obj;
        return this.startMs == catchupSession.startMs && this.endMs == catchupSession.endMs && app.graphics.M_2.n0(this.streamUrl, catchupSession.streamUrl);
    }

    @Override
    public final int hashCode() {
        long j = this.startMs;
        // Each long is folded to an int by XOR of its high and low halves, as Long.hashCode does,
        // then mixed with the URL hash by multiplying by 31.
        int i = ((int) (j ^ (j >>> 32))) * 31;
        long j2 = this.endMs;
        return this.streamUrl.hashCode() + ((i + ((int) (j2 ^ (j2 >>> 32)))) * 31);
    }

    @Override
    public final String toString() {
        return androidx.media3.common.t_2.q(new StringBuilder("CatchupSession(startMs=").append(this.startMs).append(", endMs=")
                .append(this.endMs).append(", streamUrl="), this.streamUrl, ")");
    }
}
