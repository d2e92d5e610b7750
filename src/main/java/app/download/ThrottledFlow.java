/*
 * Wraps an upstream Flow so that each collection passes through a new DownloadEntityFlowMapper,
 * bound to the downstream collector and the manager. Variant 0 gives the mapper mode 0, and any
 * other variant gives it mode 1. collect stays suspended while the upstream collect is suspended,
 * and otherwise completes with Unit.
 */
package app.download;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import com.brivetor.streamla.download.OfflineDownloadManager;

public final class ThrottledFlow implements Flow {
    public final int variant;
    public final Flow upstream;
    public final OfflineDownloadManager manager;

    public ThrottledFlow(Flow upstream, OfflineDownloadManager manager, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        this.manager = manager;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        // The variant is handed on to the mapper, which picks its mapping from it.
        switch (this.variant) {
            case 0: {
                DownloadEntityFlowMapper flowCollector2 = new DownloadEntityFlowMapper(flowCollector, this.manager, 0);
                Object collect = this.upstream.collect(flowCollector2, continuation);
                // COROUTINE_SUSPENDED must be passed up unchanged so the caller suspends too; any
                // other result means the upstream has finished, so Unit is returned.
                return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : unit;
            }
            default: {
                // Every non-zero variant, for example 1 or 5, ends up here with mode 1.
                DownloadEntityFlowMapper flowCollector3 = new DownloadEntityFlowMapper(flowCollector, this.manager, 1);
                Object collect = this.upstream.collect(flowCollector3, continuation);
                return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : unit;
            }
        }
    }
}
