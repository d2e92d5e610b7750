/*
 * Effect that copies the current EPG program into a selected-program state, but only while both a
 * channel and a program are present. create rebuilds it with the same three states for a new run,
 * and invoke runs it at once.
 */
package app.player2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Brush;

import com.brivetor.streamla.domain.model.Channel;
import com.brivetor.streamla.domain.model.EpgProgram;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Copies the program into the selected-program state while a channel and a program are set. */
public final class EpgProgramSyncEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State channelState;
    public final State programState;
    public final MutableState selectedProgramState;

    public EpgProgramSyncEffect(State channelState, State programState, MutableState selectedProgramState, Continuation completion) {
        super(2, completion);
        this.channelState = channelState;
        this.programState = programState;
        this.selectedProgramState = selectedProgramState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EpgProgramSyncEffect(this.channelState, this.programState, this.selectedProgramState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        EpgProgramSyncEffect effect = (EpgProgramSyncEffect) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded; invoke always returns Unit.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.graphics.M_2.w1(result);
        Brush brush = PlayerScreenKt.overlayBrush;
        // When either state is null the selected program is left as it is, not cleared, so the
        // last copied program stays selected after the channel becomes null.
        if ((Channel) this.channelState.getValue() != null) {
            State programState = this.programState;
            EpgProgram programValue = (EpgProgram) programState.getValue();
            if (programValue != null) {
                this.selectedProgramState.setValue((EpgProgram) programState.getValue());
            }
        }
        return Unit.INSTANCE;
    }
}
