/*
 * State frame for a suspended FlowMapper.emit call. invokeSuspend saves the resumed value in
 * result, sets label's high bit and calls emit on the stored collector, passing itself as the
 * continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation32 extends ContinuationImpl {
    public final FlowMapper collector;
    public int label;
    public Object result;

    public FlowEmitContinuation32(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.collector = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
