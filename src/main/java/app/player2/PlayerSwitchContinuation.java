/*
 * Continuation for PlayerViewModel.recordingRepository: on resumption it records the result, sets
 * the top bit of label and calls that method again with the model, two nulls, false and itself.
 */
package app.player2;

import com.brivetor.streamla.ui.screen.player.PlayerViewModel;

import java.util.List;

public final class PlayerSwitchContinuation extends E2.c_2 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public List L$4;
    public boolean Z$0;
    public long J$0;
    public int I$0;
    public int label;
    public final PlayerViewModel model;
    public Object result;

    public PlayerSwitchContinuation(PlayerViewModel model, C2.e_2 completion) {
        super(completion);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.recordingRepository(this.model, null, null, false, this);
    }
}
