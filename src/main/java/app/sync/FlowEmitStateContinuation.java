/*
 * Suspended state for TransformingCollector.emit. On resume, invokeSuspend saves the result, sets
 * bit 31 of label and calls emit again with this object as its continuation.
 */
package app.sync;

import app.flow.TransformingCollector;
import continuations.ContinuationCallback;
import coroutines.BaseContinuation;
import flow.FlowSink;

public final class FlowEmitStateContinuation extends BaseContinuation {
    public Object result;
    public int label;
    /**
     * Not assigned in this class.
     */
    public FlowSink state;
    public final TransformingCollector collector;

    public FlowEmitStateContinuation(TransformingCollector transformingCollector, ContinuationCallback continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
