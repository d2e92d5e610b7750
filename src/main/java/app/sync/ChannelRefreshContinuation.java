/*
 * Suspended state for ChannelRepository.removeHiddenChannels. On resume, invokeSuspend records the
 * result, sets bit 31 of label and calls removeHiddenChannels again with this object, so the call
 * continues from its saved label.
 */
package app.sync;

import continuations.ContinuationCallback;
import coroutines.BaseContinuation;

import com.brivetor.streamla.data.repository.ChannelRepository;

import java.util.List;

public final class ChannelRefreshContinuation extends BaseContinuation {
    public List channels;
    public Object result;
    public int label;
    public final ChannelRepository repository;

    public ChannelRefreshContinuation(ChannelRepository channelRepository, ContinuationCallback continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.repository.removeHiddenChannels(null, this);
    }
}
