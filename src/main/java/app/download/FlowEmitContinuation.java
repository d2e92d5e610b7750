/*
 * Suspension state for DownloadEntityFlowMapper.emit: result keeps the value emit resumes with,
 * and invokeSuspend re-enters emit with this object, so the mapper carries on from label.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadEntityFlowMapper collector;

    public FlowEmitContinuation(DownloadEntityFlowMapper flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
