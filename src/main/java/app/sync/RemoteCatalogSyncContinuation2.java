/*
 * Resume frame for RemoteCatalogSync.synchronize. invokeSuspend records the resumed value, sets
 * label's high bit and calls synchronize on the stored sync with null and itself. The suspend
 * marker is passed back unchanged, and any other outcome is wrapped in kotlin.Result.
 */
package app.sync;

import com.brivetor.streamla.data.repository.RemoteCatalogSync;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteCatalogSyncContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final RemoteCatalogSync sync;

    public RemoteCatalogSyncContinuation2(RemoteCatalogSync remoteCatalogSync, Continuation continuation) {
        super(continuation);
        this.sync = remoteCatalogSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object synchronize = this.sync.synchronize(null, this);
        return synchronize == CoroutineSingletons.COROUTINE_SUSPENDED ? synchronize : new Result(synchronize);
    }
}
