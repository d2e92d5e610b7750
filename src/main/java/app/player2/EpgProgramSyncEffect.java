package app.player2;

import L.p1_2;

import com.brivetor.streamla.domain.model.Channel;
import com.brivetor.streamla.domain.model.EpgProgram;

/** Copies the program into the selected-program state while a channel and a program are set. */
public final class EpgProgramSyncEffect extends E2.i_2 implements K2.e_2 {
    public final p1_2 channelState;
    public final p1_2 programState;
    public final L.h0_2 selectedProgramState;

    public EpgProgramSyncEffect(p1_2 channelState, p1_2 programState, L.h0_2 selectedProgramState, C2.e_2 completion) {
        super(2, completion);
        this.channelState = channelState;
        this.programState = programState;
        this.selectedProgramState = selectedProgramState;
    }

    @Override
    public final C2.e_2 create(Object value, C2.e_2 completion) {
        return new EpgProgramSyncEffect(this.channelState, this.programState, this.selectedProgramState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The result of invokeSuspend is dropped and Unit returned; this body never suspends.
        EpgProgramSyncEffect effect = (EpgProgramSyncEffect) create(scope, (C2.e_2) completion);
        y2.o_2 unit = y2.o_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.graphics.M_2.w1(result);
        d0.B_2 brush = PlayerScreenKt.overlayBrush;
        // Without a channel nothing is copied, even when a program is set.
        if ((Channel) this.channelState.getValue() != null) {
            p1_2 programState = this.programState;
            EpgProgram programValue = (EpgProgram) programState.getValue();
            // A null program never clears the selection; the last program stays selected.
            if (programValue != null) {
                this.selectedProgramState.setValue((EpgProgram) programState.getValue());
            }
        }
        return y2.o_2.a;
    }
}
