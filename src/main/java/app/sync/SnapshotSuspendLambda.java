/*
 * A five-argument suspend lambda that builds a ChannelState from a channel list, a map of entries
 * and a set of ids. invoke casts the first three arguments, ignores the fourth and uses the fifth
 * as the continuation. collectSnapshot copies these values into a new instance and runs
 * invokeSuspend on it at once, so the call returns the snapshot directly and never suspends.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import app.coroutine.SuspendLambdaBase;
import kotlin.jvm.functions.Function5;
import app.graphics.CoroutineUtils;
import app.model.ChannelState;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SnapshotSuspendLambda extends SuspendLambdaBase implements Function5 {
    public List channels;
    public Map entries;
    public Set ids;
    // Every variant builds the same snapshot; the value is carried over to new instances.
    public final int variant;

    public SnapshotSuspendLambda(int variant, Continuation continuation) {
        super(5, continuation);
        this.variant = variant;
    }

    public final ChannelState collectSnapshot(List channels, Map entries, Set ids, Continuation continuation) {
        // A new instance per call means this object's fields are never written, so calls do not
        // share state.
        SnapshotSuspendLambda snapshotFlow = new SnapshotSuspendLambda(variant, continuation);
        snapshotFlow.channels = channels;
        snapshotFlow.entries = entries;
        snapshotFlow.ids = ids;
        return (ChannelState) snapshotFlow.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here before any snapshot is built.
        CoroutineUtils.throwOnFailure(result);
        return new ChannelState(this.channels, this.entries, this.ids);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // p4 is never read, and p5 must be a Continuation.
        return collectSnapshot((List)p1, (Map)p2, (Set)p3, (Continuation)p5);
    }
}
