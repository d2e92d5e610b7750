package app.sync;

import com.brivetor.streamla.data.repository.ChannelRepository;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelRepositoryContinuation3 extends ContinuationImpl {
    public ChannelRepository channels;
    public Collection collection;
    public Iterator iterator;
    public int label;
    public Object result;
    public final ChannelRepository repository;

    public ChannelRepositoryContinuation3(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.toDomain(null, this);
    }
}
