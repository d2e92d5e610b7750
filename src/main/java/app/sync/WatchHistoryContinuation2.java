/*
 * Resume frame for WatchHistoryRepository.getPlaybackPosition. invokeSuspend stores the resumed
 * value, sets label's high bit and calls getPlaybackPosition on the stored repository with 0L,
 * null and itself, returning whatever that call returns.
 */
package app.sync;

import com.brivetor.streamla.data.repository.WatchHistoryRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WatchHistoryContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final WatchHistoryRepository repository;

    public WatchHistoryContinuation2(WatchHistoryRepository watchHistoryRepository, Continuation continuation) {
        super(continuation);
        this.repository = watchHistoryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getPlaybackPosition(0L, null, this);
    }
}
