/*
 * Suspended state for FlowMapper.emit. On resume, invokeSuspend stores the result, sets bit 31 of
 * label and calls emit again with this object as continuation.
 */
package app.sync;

import continuations.ContinuationCallback;
import coroutines.BaseContinuation;

public final class FlowEmitContinuation2 extends BaseContinuation {
    public Object result;
    public int label;
    public final FlowMapper mapper;

    public FlowEmitContinuation2(FlowMapper flowMapper, ContinuationCallback continuation) {
        super(continuation);
        this.mapper = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.mapper.emit(null, this);
    }
}
