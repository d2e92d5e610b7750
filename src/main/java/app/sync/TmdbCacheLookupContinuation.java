/*
 * Keeps the paused state of TmdbCacheRepository.getCached. On resumption it records the result and
 * calls that method again with itself.
 */
package app.sync;

import kotlin.jvm.functions.Function1;
import com.brivetor.streamla.data.repository.TmdbCacheRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TmdbCacheLookupContinuation extends ContinuationImpl {
    /**
     * Three function slots, a long key, a query and an Object value that are kept across a
     * suspension.
     */
    public Function1 first;
    public long key;
    public Object value;
    public int label;
    public final TmdbCacheRepository repository;
    public Object result;
    public String query;
    public Function1 second;
    public Function1 third;

    public TmdbCacheLookupContinuation(TmdbCacheRepository tmdbCacheRepository, Continuation continuation) {
        super(continuation);
        this.repository = tmdbCacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, by the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getCached(null, 0L, null, null, null, this);
    }
}
