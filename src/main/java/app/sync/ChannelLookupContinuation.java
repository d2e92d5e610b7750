/*
 * Keeps the paused state of ChannelRepository.findByEpgOrTvgId. On resumption it records the
 * result and calls that method again with itself.
 */
package app.sync;

import com.brivetor.streamla.data.repository.ChannelRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelLookupContinuation extends ContinuationImpl {
    public int label;
    public final ChannelRepository repository;
    public Object result;
    /**
     * Mutable slots that carry a repository and the query string across a suspension point.
     */
    public ChannelRepository channelRepo;
    public String query;

    public ChannelLookupContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit tells the resumed method that this object already holds saved state.
        this.label |= Integer.MIN_VALUE;
        return this.repository.findByEpgOrTvgId(null, this);
    }
}
