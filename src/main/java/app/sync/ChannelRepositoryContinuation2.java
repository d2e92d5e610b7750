/*
 * Saves the step label and result for a suspended ChannelRepository.findByTvgId call. On resume,
 * invokeSuspend records the value, flags label with its high bit and re-enters findByTvgId on the
 * stored repository with itself as continuation.
 */
package app.sync;

import com.brivetor.streamla.data.repository.ChannelRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelRepositoryContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChannelRepository repository;

    public ChannelRepositoryContinuation2(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.findByTvgId(null, this);
    }
}
