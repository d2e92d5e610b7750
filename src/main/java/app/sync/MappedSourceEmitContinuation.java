/*
 * Keeps the paused state of FlowMapper.emit. On resumption it records the value and calls emit
 * again with this object.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappedSourceEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowMapper owner;

    public MappedSourceEmitContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.owner = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the call as a resumption of saved state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
