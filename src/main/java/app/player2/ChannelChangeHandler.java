package app.player2;

import L.p1_2;

import com.brivetor.streamla.domain.model.Channel;

/**
 * When the channel differs from the last one, clears the program state; then remembers the
 * channel and counts the switch. Does nothing without a channel or while updates are skipped.
 */
public final class ChannelChangeHandler extends E2.i_2 implements K2.e_2 {
    public final L.h0_2 switchCountState;
    public final L.h0_2 programState;
    public final boolean skipUpdate;
    public final L.h0_2 lastChannelState;
    public final p1_2 channelState;

    public ChannelChangeHandler(boolean skipUpdate, p1_2 channelState, L.h0_2 lastChannelState,
            L.h0_2 programState, L.h0_2 switchCountState, C2.e_2 completion) {
        // Arity 2: scope and completion.
        super(2, completion);
        this.skipUpdate = skipUpdate;
        this.channelState = channelState;
        this.lastChannelState = lastChannelState;
        this.programState = programState;
        this.switchCountState = switchCountState;
    }

    @Override
    public final C2.e_2 create(Object value, C2.e_2 completion) {
        return new ChannelChangeHandler(this.skipUpdate, this.channelState, this.lastChannelState, this.programState, this.switchCountState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each run works on a fresh copy made by create, so one run never shares state with
        // another.
        return ((ChannelChangeHandler) create(scope, (C2.e_2) completion)).invokeSuspend(y2.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.graphics.M_2.w1(result);
        d0.B_2 brush = PlayerScreenKt.overlayBrush;
        Channel channel = (Channel) this.channelState.getValue();
        y2.o_2 unit = y2.o_2.a;
        // A null channel leaves all three states untouched, including the switch count.
        if (channel == null) {
            return unit;
        }
        if (this.skipUpdate) {
            return unit;
        }
        L.h0_2 mutableState = this.lastChannelState;
        Channel value = (Channel) mutableState.getValue();
        // Ids are compared rather than objects, so a channel re-emitted with the same id keeps its
        // program; a null last channel counts as a change.
        if (!app.graphics.M_2.n0(value != null ? value.getId() : null, channel.getId())) {
            this.programState.setValue(null);
        }
        // Stored after the comparison, so the next run compares against this channel.
        mutableState.setValue(channel);
        L.h0_2 mutableState2 = this.switchCountState;
        // Counts every run that gets this far, also when the id is unchanged.
        mutableState2.setValue(((Number) mutableState2.getValue()).intValue() + 1);
        return unit;
    }
}
