/*
 * Keeps the paused state of TmdbCacheRepository.getCachedList. On resumption it stores the
 * incoming value and re-enters that method with this object.
 */
package app.sync;

import com.brivetor.streamla.data.repository.TmdbCacheRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TmdbCacheListContinuation extends ContinuationImpl {
    public int label;
    public final TmdbCacheRepository repository;
    public Object result;

    public TmdbCacheListContinuation(TmdbCacheRepository tmdbCacheRepository, Continuation continuation) {
        super(continuation);
        this.repository = tmdbCacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the re-entry as a resumption, so saved state is reused rather than
        // rebuilt.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getCachedList(null, null, this);
    }
}
