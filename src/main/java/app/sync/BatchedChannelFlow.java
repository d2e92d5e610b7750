/*
 * Wraps a source flow so that each collection sends its items through a new LimitedChannelEmitter.
 * That emitter is built from the downstream collector, the channel repository, the query and a
 * fixed batch size.
 */
package app.sync;

import com.brivetor.streamla.data.repository.ChannelRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class BatchedChannelFlow implements Flow {
    public final int batchSize;
    public final ChannelRepository channelRepo;
    public final String query;
    public final Flow source;

    public BatchedChannelFlow(CombinedFlowCollector combinedFlowCollector, ChannelRepository channelRepository, String str) {
        this.source = combinedFlowCollector;
        this.channelRepo = channelRepository;
        this.query = str;
        // Every instance uses 2000, because the constructor takes no size.
        this.batchSize = 2000;
    }

    @Override
    public final Object collect(FlowCollector flowSink, Continuation continuation) {
        // Each collect call gets its own emitter, so two collectors never share emitter state.
        LimitedChannelEmitter limitedChannelEmitter = new LimitedChannelEmitter(flowSink, this.channelRepo, this.query, this.batchSize);
        Object objCollect = this.source.collect(limitedChannelEmitter, continuation);
        // A suspension marker is passed up unchanged, and any other finished result becomes Unit.
        return objCollect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
    }
}
