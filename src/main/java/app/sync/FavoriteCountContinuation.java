/*
 * Keeps the paused state of FavoriteRepository.ensureWatchlist. Its public fields, among them a
 * Mutex, two longs and two Object slots, carry values across suspension.
 */
package app.sync;

import kotlinx.coroutines.sync.Mutex;
import com.brivetor.streamla.data.repository.FavoriteRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FavoriteCountContinuation extends ContinuationImpl {
    public Mutex first;
    public long value;
    public Object key;
    public Object second;
    public int label;
    /**
     * The repository re-entered on resumption. The non-final repository field is a separate saved
     * slot.
     */
    public final FavoriteRepository repository2;
    public FavoriteRepository repository;
    public Object result;
    public long timestamp;

    public FavoriteCountContinuation(FavoriteRepository favoriteRepository, Continuation continuation) {
        super(continuation);
        this.repository2 = favoriteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the re-entry as a resumption, so saved fields are reused rather than
        // rebuilt.
        this.label |= Integer.MIN_VALUE;
        return this.repository2.ensureWatchlist(0L, this);
    }
}
