/*
 * Flow wrapper that routes each upstream value through a CurrentProgramGrouper built with the
 * downstream collector and the timeout.
 */
package app.player2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a [CurrentProgramGrouper] that is given the timeout.
 */
public final class ThrottledFlow implements Flow {
    public final long timeoutMillis;
    public final Flow upstream;

    public ThrottledFlow(Flow upstream, long timeoutMillis) {
        this.upstream = upstream;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // A new grouper per collect call gives each collection its own grouper.
        CurrentProgramGrouper currentProgramGrouper = new CurrentProgramGrouper(collector, this.timeoutMillis);
        Object objK = this.upstream.collect(currentProgramGrouper, completion);
        // A suspended upstream collection is passed through unchanged; otherwise collect finishes
        // with Unit.
        if (objK == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objK;
        }
        return Unit.INSTANCE;
    }
}
