package app.sync;

import app.base.DelayUtils;
import app.continuation.Continuation;
import app.flow.FlowDefaults;
import app.flow.FlowSink;
import app.flow.FlowSource;
import app.functions.SuspendFlowTransform;
import app.model.UnitValue;
import app.state.SuspendState;
import com.brivetor.streamla.data.repository.ChannelRepository;

public final class ChannelFlow implements FlowSource {
    // 0 and 1 wrap the collector with a repository and a name; any other value combines two flows.
    public final int variant;
    public final FlowSource flow;
    /**
     * Cast to ChannelRepository for variants 0 and 1, to FlowSource otherwise; a mismatch throws
     * ClassCastException.
     */
    public final Object secondary;
    /**
     * A String name for variants 0 and 1, a SuspendFlowTransform otherwise.
     */
    public final Object argument;

    public ChannelFlow(FlowSource flow, Object secondary, Object argument, int variant) {
        this.variant = variant;
        this.flow = flow;
        this.secondary = secondary;
        this.argument = argument;
    }

    @Override
    public final Object collect(FlowSink collector, Continuation continuation) {
        UnitValue unitValue = UnitValue.INSTANCE;
        Object hook = SuspendState.COROUTINE_SUSPENDED;
        // Each branch passes through the suspended marker so the caller can suspend too; any other
        // result collapses to UnitValue.
        switch (variant) {
            case 0:
                return flow
                        .collect(new FolderListState(collector, (ChannelRepository) this.secondary, (String) this.argument, 0), continuation) == hook ? hook : unitValue;
            case 1:
                return flow
                        .collect(new FolderListState(collector, (ChannelRepository) this.secondary, (String) this.argument, 1), continuation) == hook ? hook : unitValue;
            // Combines flow with secondary in that order, so the transform receives values in the
            // same order.
            default:
                return DelayUtils.combineFlows(
                        continuation,
                        FlowDefaults.defaultConcurrencyContext,
                        new ChannelSuspendBody((SuspendFlowTransform) this.argument, null, 8),
                        collector,
                        new FlowSource[]{this.flow, (FlowSource) this.secondary}
                )
                        == hook
                        ? hook
                        : unitValue;
        }
    }
}
