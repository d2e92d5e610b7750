/*
 * Continuation frame for TransformingCollector.emit: on resume it keeps the result, sets the sign
 * bit of state and re-enters emit with a null value and itself.
 */
package app.flix.ui;

import app.flow.TransformingCollector;

public final class EmitContinuationE extends E2.c_2 {
    public Object result;
    public int state;
    public final TransformingCollector collector;

    public EmitContinuationE(TransformingCollector transformingCollector, C2.e_2 continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
