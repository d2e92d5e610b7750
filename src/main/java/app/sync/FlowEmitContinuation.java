/*
 * Keeps the paused state of TransformingCollector.emit. On resumption it records the result and
 * re-enters emit with this object.
 */
package app.sync;

import app.flow.TransformingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TransformingCollector target;

    public FlowEmitContinuation(TransformingCollector transformingCollector, Continuation continuation) {
        super(continuation);
        this.target = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets emit tell a resumption apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
