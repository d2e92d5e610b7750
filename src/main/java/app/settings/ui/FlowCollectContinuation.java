/*
 * A resumable step for MappingCollector.emit. It records the value it is resumed with, sets the
 * sign bit of label, and calls emit again with itself as the continuation.
 */
package app.settings.ui;

import app.search.flow.MappingCollector;
import app.coroutine.ContinuationImpl;
import coroutines.Continuation;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public FlowCollectContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
