package app.download;

import C2.e_2;
import E2.c_2;

/**
 * Resumption frame for DownloadEntityFlowMapper.emit; no locals need saving between its
 * suspensions.
 */
public final class FlowEmitContinuation extends c_2 {
    public Object result;
    public int label;
    public final DownloadEntityFlowMapper collector;

    public FlowEmitContinuation(DownloadEntityFlowMapper flowCollector, e_2 continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // The value is restored from the frame on resume, so null is passed here.
        return this.collector.emit(null, this);
    }
}
