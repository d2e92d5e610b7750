/*
 * Carries the state of a suspended ChannelRepository.filterChannels call across suspension points:
 * working collections, an iterator, a callback, a string and a set, plus the step label and the
 * last result. invokeSuspend stores the resumed value, sets the high bit of label and calls
 * filterChannels again with this object, so the call can pick up from the saved step.
 */
package app.sync;

import com.brivetor.streamla.data.repository.ChannelRepository;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ChannelRepositoryContinuation extends ContinuationImpl {
    public ChannelRepository channels;
    public Collection collection;
    public Iterator iterator;
    public Function1 lastSeen;
    public int label;
    public List list;
    public String proxySecret;
    public Object result;
    public final ChannelRepository repository;
    public Set watched;

    public ChannelRepositoryContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChannelRepository.filterChannels(this.repository, null, null, null, null, null, this);
    }
}
