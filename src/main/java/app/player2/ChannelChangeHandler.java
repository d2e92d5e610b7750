/*
 * Effect that runs on the current channel state and updates three mutable states: the last
 * channel, a selected program and a switch counter. create copies the captured states into a new
 * instance for each run, and invoke runs it at once, returning what invokeSuspend returns.
 */
package app.player2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Brush;

import com.brivetor.streamla.domain.model.Channel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * When the channel differs from the last one, clears the program state; then remembers the
 * channel and counts the switch. Does nothing without a channel or while updates are skipped.
 */
public final class ChannelChangeHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState switchCountState;
    public final MutableState programState;
    public final boolean skipUpdate;
    public final MutableState lastChannelState;
    public final State channelState;

    public ChannelChangeHandler(boolean skipUpdate, State channelState, MutableState lastChannelState,
            MutableState programState, MutableState switchCountState, Continuation completion) {
        super(2, completion);
        this.skipUpdate = skipUpdate;
        this.channelState = channelState;
        this.lastChannelState = lastChannelState;
        this.programState = programState;
        this.switchCountState = switchCountState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ChannelChangeHandler(this.skipUpdate, this.channelState, this.lastChannelState, this.programState, this.switchCountState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ChannelChangeHandler) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.graphics.M_2.w1(result);
        Brush brush = PlayerScreenKt.overlayBrush;
        Channel channel = (Channel) this.channelState.getValue();
        Unit unit = Unit.INSTANCE;
        if (channel == null) {
            return unit;
        }
        if (this.skipUpdate) {
            return unit;
        }
        // The previous channel is read before it is overwritten below; reversing the order would
        // always compare a channel with itself and never clear the program.
        MutableState mutableState = this.lastChannelState;
        Channel value = (Channel) mutableState.getValue();
        // Comparison is by id only: a null previous channel yields a null id, so the first channel
        // with a non-null id clears the program state.
        if (!app.graphics.M_2.n0(value != null ? value.getId() : null, channel.getId())) {
            this.programState.setValue(null);
        }
        // Stored and counted even when the id is unchanged, e.g. last A and current A keeps the
        // program and moves the count from 3 to 4.
        mutableState.setValue(channel);
        MutableState mutableState2 = this.switchCountState;
        mutableState2.setValue(((Number) mutableState2.getValue()).intValue() + 1);
        return unit;
    }
}
