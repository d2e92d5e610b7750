/*
 * Continuation used by FlowMapper.emit: on resumption it stores the result, sets the sign bit of
 * flags, and calls emit again with null and itself.
 */
package app.sync;

public final class EmitContinuation extends E2.c_2 {
    public final FlowMapper flow;
    public Object result;
    public int flags;

    public EmitContinuation(FlowMapper flowMapper, C2.e_2 continuation) {
        super(continuation);
        this.flow = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
