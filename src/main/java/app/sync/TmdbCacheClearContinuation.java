/*
 * Keeps the paused state of TmdbCacheRepository.clearCache. On resumption it stores the result and
 * re-enters clearCache with this object.
 */
package app.sync;

import com.brivetor.streamla.data.repository.TmdbCacheRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TmdbCacheClearContinuation extends ContinuationImpl {
    public int label;
    public final TmdbCacheRepository repository2;
    /**
     * A separate, mutable slot for saving a repository across suspension, distinct from the final
     * repository2.
     */
    public TmdbCacheRepository repository;
    public Object result;

    public TmdbCacheClearContinuation(TmdbCacheRepository tmdbCacheRepository, Continuation continuation) {
        super(continuation);
        this.repository2 = tmdbCacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the call as a resumption, following the Kotlin coroutine
        // convention.
        this.label |= Integer.MIN_VALUE;
        return this.repository2.clearCache(this);
    }
}
