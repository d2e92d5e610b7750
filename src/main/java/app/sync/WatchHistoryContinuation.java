/*
 * Resume state for WatchHistoryRepository.getLastChannelId, built on Kotlin's ContinuationImpl. On
 * resume it stores the incoming value, sets label's sign bit and calls getLastChannelId again with
 * itself. It returns that result directly, including a suspension marker.
 */
package app.sync;

import com.brivetor.streamla.data.repository.WatchHistoryRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WatchHistoryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WatchHistoryRepository repository;

    public WatchHistoryContinuation(WatchHistoryRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getLastChannelId(0L, this);
    }
}
