/*
 * A second suspension state for DownloadEntityFlowMapper.emit, with the same shape as
 * FlowEmitContinuation: it keeps the resume value in result and re-enters emit with this object
 * from label.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadEntityFlowMapper collector;

    public FlowEmitContinuationB(DownloadEntityFlowMapper downloadEntityFlowMapper, Continuation continuation) {
        super(continuation);
        this.collector = downloadEntityFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
