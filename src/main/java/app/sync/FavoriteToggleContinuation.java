/*
 * Keeps the paused state of FavoriteRepository.toggleWatchlistChannel. When resumed, it stores the
 * incoming value and calls that method again with itself.
 */
package app.sync;

import kotlinx.coroutines.sync.Mutex;
import com.brivetor.streamla.data.repository.FavoriteRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FavoriteToggleContinuation extends ContinuationImpl {
    /**
     * A Mutex, a key, an Object and a timestamp are saved here while the toggle is suspended.
     */
    public Mutex first;
    public String key;
    public Object second;
    public int label;
    public final FavoriteRepository repository;
    public Object result;
    public long timestamp;

    public FavoriteToggleContinuation(FavoriteRepository favoriteRepository, Continuation continuation) {
        super(continuation);
        this.repository = favoriteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin coroutine convention, the high bit marks this as a resumption of saved
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.repository.toggleWatchlistChannel(0L, null, this);
    }
}
