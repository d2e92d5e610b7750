/*
 * A resumable step for MappingCollector.emit, built the same way as FlowCollectContinuation. On
 * resumption it stores the incoming value, sets the sign bit of label and calls emit again with
 * itself.
 */
package app.settings.ui;

import app.search.flow.MappingCollector;
import app.coroutine.ContinuationImpl;
import coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public FlowEmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR changes only the top bit of label, so any step number already in the lower bits
        // is kept.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
