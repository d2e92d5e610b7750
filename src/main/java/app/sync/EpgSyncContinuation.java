/*
 * Keeps the paused state of the static EpgSync.runSync. On resumption it re-enters runSync with
 * the stored EpgSync and this object.
 */
package app.sync;

import com.brivetor.streamla.data.repository.EpgSync;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpgSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EpgSync epgSync;
    /**
     * A separate mutable slot from the final epgSync, used to save an instance across suspension.
     */
    public EpgSync sync;

    public EpgSyncContinuation(EpgSync epgSync, Continuation continuation) {
        super(continuation);
        this.epgSync = epgSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the re-entry as a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return EpgSync.runSync(this.epgSync, this);
    }
}
