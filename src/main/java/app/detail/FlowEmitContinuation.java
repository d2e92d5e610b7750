/*
 * Keeps the suspended state of TransformingCollector.emit: invokeSuspend stores the value it was
 * resumed with, sets the sign bit of label and calls emit on the same collector again, passing
 * null as the emitted value and itself as the continuation.
 */
package app.detail;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.TransformingCollector;

public final class FlowEmitContinuation
        extends ContinuationImpl {
    public final TransformingCollector collector;
    public int label;
    public Object result;

    public FlowEmitContinuation(TransformingCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, (Continuation) this);
    }
}
