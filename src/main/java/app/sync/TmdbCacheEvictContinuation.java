/*
 * Keeps the paused state of TmdbCacheRepository.evictExpired. When resumed it records the value
 * and calls that method again with itself.
 */
package app.sync;

import com.brivetor.streamla.data.repository.TmdbCacheRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TmdbCacheEvictContinuation extends ContinuationImpl {
    public int label;
    public final TmdbCacheRepository repository;
    public Object result;

    public TmdbCacheEvictContinuation(TmdbCacheRepository tmdbCacheRepository, Continuation continuation) {
        super(continuation);
        this.repository = tmdbCacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit tells the resumed method that this object carries state saved from before
        // the pause.
        this.label |= Integer.MIN_VALUE;
        return this.repository.evictExpired(this);
    }
}
