/*
 * Continuation frame for FlowMapper.emit: on resume it stores the result, sets the sign bit of
 * state and calls emit again with itself.
 */
package app.flix.ui;

import app.sync.FlowMapper;

public final class EmitContinuationA extends E2.c_2 {
    public Object result;
    public int state;
    public final FlowMapper collector;

    public EmitContinuationA(FlowMapper flowMapper, C2.e_2 continuation) {
        super(continuation);
        this.collector = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
