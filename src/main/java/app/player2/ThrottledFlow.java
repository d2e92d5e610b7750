package app.player2;

/**
 * Collects the upstream flow through a [CurrentProgramGrouper] that is given the timeout.
 */
public final class ThrottledFlow implements W2.f_2 {
    public final long timeoutMillis;
    public final W2.f_2 upstream;

    public ThrottledFlow(W2.f_2 upstream, long timeoutMillis) {
        this.upstream = upstream;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object collect(W2.g_2 collector, C2.e_2 completion) {
        // A new grouper for each collection, so separate collectors share no timing state.
        CurrentProgramGrouper currentProgramGrouper = new CurrentProgramGrouper(collector, this.timeoutMillis);
        Object objK = this.upstream.collect(currentProgramGrouper, completion);
        // A suspended result must be passed on unchanged; otherwise completion is reported as
        // Unit.
        if (objK == D2.a_2.COROUTINE_SUSPENDED) {
            return objK;
        }
        return y2.o_2.a;
    }
}
