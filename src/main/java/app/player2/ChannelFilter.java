/*
 * Works as a three-argument suspend lambda with two behaviours, chosen by variant: variant 0 takes
 * a Boolean and a Channel and yields a Boolean, and any other variant takes a SwitcherPin and a
 * Boolean and yields a list of guide ids. Each invoke copies its arguments into a new instance's
 * subject and flag fields, then runs invokeSuspend on that instance and returns its value
 * directly. invokeSuspend has no suspension point, so the result is ready when invoke returns.
 */
package app.player2;

import com.brivetor.streamla.domain.model.Channel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.graphics.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;

public final class ChannelFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Holds a Channel, which may be null, for variant 0, or a SwitcherPin for every other variant;
     * invokeSuspend casts it to match.
     */
    public Object subject;
    /**
     * For variant 0 this is the answer used when the channel is neither live, movie nor series;
     * otherwise it decides whether any ids are produced.
     */
    public boolean flag;
    /**
     * Only 0 is tested, so any value other than 0 takes the pin branch.
     */
    public final int variant;

    public ChannelFilter(int variant, Continuation continuation) {
        // The arity 3 passed up matches the three arguments of Function3 that invoke receives.
        super(3, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    boolean booleanValue = (Boolean) obj;
                    Channel channel = (Channel) obj2;
                    Continuation continuation = (Continuation) obj3;
                    // A new instance per call keeps this call's subject and flag apart from those
                    // of any other invocation.
                    ChannelFilter filter = new ChannelFilter(0, continuation);
                    filter.flag = booleanValue;
                    filter.subject = channel;
                    return filter.invokeSuspend(unit);
                }
            default:
                {
                    SwitcherPin pin = (SwitcherPin) obj;
                    boolean booleanValue = (Boolean) obj2;
                    Continuation continuation = (Continuation) obj3;
                    ChannelFilter filter = new ChannelFilter(1, continuation);
                    filter.subject = pin;
                    filter.flag = booleanValue;
                    return filter.invokeSuspend(unit);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (variant) {
            case 0:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    Intrinsics.throwOnFailure(obj);
                    // Live channels force false, movies and series force true, otherwise the given flag stands.
                    boolean flag = this.flag;
                    Channel channel = (Channel) this.subject;
                    // A null channel keeps the given flag; for example flag true with a live
                    // channel gives false, and flag false with a series gives true.
                    if (channel != null && channel.isLive()) {
                        flag = false;
                    } else if (channel != null && channel.isMovie() || channel != null && channel.isSeries()) {
                        flag = true;
                    }
                    return flag;
                }
            default:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    Intrinsics.throwOnFailure(obj);
                    // EPG ids (falling back to channel ids) of the pin's live channels, or an empty list.
                    SwitcherPin pin = (SwitcherPin) this.subject;
                    Object result;
                    // With flag false the result is the empty list, whatever channels the pin
                    // holds; with flag true the pin must be non-null, as it is dereferenced
                    // unchecked.
                    if (this.flag) {
                        Iterable channels = pin.channels;
                        ArrayList liveChannels = new ArrayList<>();
                        for (Object item : channels) {
                            if (((Channel) item).isLive()) {
                                liveChannels.add(item);
                            }
                        }
                        // For a collection, collectionSizeOrDefault returns its size, so the list
                        // is sized to the live-channel count.
                        ArrayList epgIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(liveChannels, 10));
                        result = epgIds;
                        for (Channel channel : (ArrayList<Channel>) liveChannels) {
                            String epgId = channel.getEpgId();
                            // Output keeps pin order and keeps duplicates; for example live A with
                            // guide id "x", a movie B, and live C with no guide id and id "c" give
                            // ["x", "c"].
                            if (epgId == null) {
                                epgId = channel.getId();
                            }
                            epgIds.add(epgId);
                        }
                    } else {
                        result = EmptyList.INSTANCE;
                    }
                    return result;
                }
        }
    }
}
