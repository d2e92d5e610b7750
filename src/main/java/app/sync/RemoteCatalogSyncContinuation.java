/*
 * Resume frame for RemoteCatalogSync.syncTimed, keeping a RemoteCatalogSync target, the step label
 * and the last result. invokeSuspend saves the resumed value, flags label's high bit and calls
 * syncTimed again with the stored sync and itself.
 */
package app.sync;

import com.brivetor.streamla.data.repository.RemoteCatalogSync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteCatalogSyncContinuation extends ContinuationImpl {
    public RemoteCatalogSync target;
    public int label;
    public Object result;
    public final RemoteCatalogSync sync;

    public RemoteCatalogSyncContinuation(RemoteCatalogSync remoteCatalogSync, Continuation continuation) {
        super(continuation);
        this.sync = remoteCatalogSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RemoteCatalogSync.syncTimed(this.sync, this);
    }
}
