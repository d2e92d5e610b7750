package predicates;

import kotlin.jvm.functions.Function1;

/**
 * A channel test made of two channel tests (kind 4): true when either holds. The live channel
 * lists drop the channels it is true for, as the search drops hidden channels.
 */
public final class ChannelMatchFilter implements Function1<Object, Boolean> {
    public final Function1 first;
    public final Function1 second;
    public final int kind;

    public ChannelMatchFilter(Function1 first, Function1 second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Boolean invoke(Object channel) {
        return Boolean.TRUE.equals(this.first.invoke(channel)) || Boolean.TRUE.equals(this.second.invoke(channel));
    }
}
