/*
 * Keeps the paused state of ChannelRepository.getLiveChannelByNumber, and re-enters that method
 * with this object when resumed.
 */
package app.sync;

import com.brivetor.streamla.data.repository.ChannelRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * The repository whose method is re-entered. channelRepo below is a separate, mutable slot for
     * a value saved across suspension.
     */
    public final ChannelRepository repository;
    public ChannelRepository channelRepo;

    public ChannelFetchContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this call as a resumption, following the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getLiveChannelByNumber(0, this);
    }
}
