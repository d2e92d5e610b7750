/*
 * Continuation for FlowMapper.emit: on resumption it saves the result, sets the top bit of label
 * and calls emit again with a null value and itself.
 */
package app.player2;

import app.sync.FlowMapper;

public final class EmitContinuation extends E2.c_2 {
    public final FlowMapper emitter;
    public int label;
    public Object result;

    public EmitContinuation(FlowMapper emitter, C2.e_2 completion) {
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
