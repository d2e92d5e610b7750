/*
 * Holds the paused state of LimitedChannelEmitter.emit so that call can carry on later:
 * invokeSuspend saves the value it is resumed with and calls emit again with this same object.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class BatchEmitContinuation extends ContinuationImpl {
    /**
     * Slots for the batch and downstream collector that emit keeps between suspensions.
     */
    public LimitedChannelEmitter batch;
    public FlowCollector collector;
    public Object result;
    public int label;
    public final LimitedChannelEmitter owner;

    public BatchEmitContinuation(LimitedChannelEmitter limitedChannelEmitter, Continuation continuation) {
        super(continuation);
        this.owner = limitedChannelEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, which under the Kotlin coroutine convention marks the re-entry as a
        // resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
