package app.download;

import C2.e_2;
import D2.a_2;
import W2.f_2;
import W2.g_2;
import y2.o_2;
import com.brivetor.streamla.download.OfflineDownloadManager;

/**
 * Wraps the upstream flow and sends every item through a DownloadEntityFlowMapper built with this
 * flow's variant.
 */
public final class ThrottledFlow implements f_2 {
    public final int variant;
    public final f_2 upstream;
    public final OfflineDownloadManager manager;

    public ThrottledFlow(f_2 upstream, OfflineDownloadManager manager, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        this.manager = manager;
    }

    @Override
    public final Object collect(g_2 flowCollector, e_2 continuation) {
        Object unit = o_2.a;
        // The variant is handed on to the mapper, which picks its mapping from it.
        switch (this.variant) {
            case 0: {
                DownloadEntityFlowMapper flowCollector2 = new DownloadEntityFlowMapper(flowCollector, this.manager, 0);
                Object collect = this.upstream.collect(flowCollector2, continuation);
                // COROUTINE_SUSPENDED must be passed upward unchanged; only a finished collection
                // becomes Unit.
                return collect == a_2.COROUTINE_SUSPENDED ? collect : unit;
            }
            default: {
                DownloadEntityFlowMapper flowCollector3 = new DownloadEntityFlowMapper(flowCollector, this.manager, 1);
                Object collect = this.upstream.collect(flowCollector3, continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : unit;
            }
        }
    }
}
