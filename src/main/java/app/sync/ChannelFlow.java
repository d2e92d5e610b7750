/*
 * A Flow whose collect takes one of two paths chosen by variant. Variants 0 and 1 collect the
 * upstream flow into a FolderListState built from the downstream collector, the repository in
 * secondary and the string in argument, and pass the variant on. Any other variant hands flow and
 * secondary to DelayUtils.combineFlows with a ChannelSuspendBody around the Function3 in argument.
 * Each path returns the suspension marker if the inner call suspended, and Unit otherwise.
 */
package app.sync;

import app.base.DelayUtils;
import kotlin.coroutines.Continuation;
import app.flow.FlowDefaults;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.brivetor.streamla.data.repository.ChannelRepository;

public final class ChannelFlow implements Flow {
    // 0 and 1 wrap the collector with a repository and a name; any other value combines two flows.
    public final int variant;
    public final Flow flow;
    public final Object secondary;
    public final Object argument;

    /**
     * For variants 0 and 1, secondary must be a ChannelRepository and argument a String; for any
     * other variant they must be a Flow and a Function3, or the casts in collect throw.
     */
    public ChannelFlow(Flow flow, Object secondary, Object argument, int variant) {
        this.variant = variant;
        this.flow = flow;
        this.secondary = secondary;
        this.argument = argument;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Unit unitValue = Unit.INSTANCE;
        // An identity check against this marker shows whether the inner call suspended, and the
        // marker is passed back unchanged.
        Object hook = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (variant) {
            case 0:
                return flow
                        .collect(new FolderListState(collector, (ChannelRepository) this.secondary, (String) this.argument, 0), continuation) == hook ? hook : unitValue;
            case 1:
                return flow
                        .collect(new FolderListState(collector, (ChannelRepository) this.secondary, (String) this.argument, 1), continuation) == hook ? hook : unitValue;
            default:
                return DelayUtils.combineFlows(
                        continuation,
                        FlowDefaults.defaultConcurrencyContext,
                        new ChannelSuspendBody((Function3) this.argument, null, 8),
                        collector,
                        new Flow[]{this.flow, (Flow) this.secondary}
                )
                        == hook
                        ? hook
                        : unitValue;
        }
    }
}
