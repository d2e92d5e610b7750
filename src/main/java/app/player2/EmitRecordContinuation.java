/*
 * Continuation for FlowMapper.emit that, once resumed, keeps the result, sets label's top bit and
 * calls emit again with a null value and this object.
 */
package app.player2;

import app.sync.FlowMapper;

public final class EmitRecordContinuation extends E2.c_2 {
    public final FlowMapper emitter;
    public int label;
    public Object result;

    public EmitRecordContinuation(FlowMapper emitter, C2.e_2 completion) {
        super(completion);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
