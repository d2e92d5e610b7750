/*
 * Holds the saved state of one pending PlayerViewModel.switchChannel call, which is the channel,
 * last result and progress label. Resuming stores the result, sets the top bit of label and calls
 * switchChannel again with this object.
 */
package app.player2;

import com.brivetor.streamla.domain.model.Channel;
import com.brivetor.streamla.ui.screen.player.PlayerViewModel;
import app.coroutine.ContinuationImpl;
import coroutines.Continuation;

public final class ChannelSwitchContinuation extends ContinuationImpl {
    public Channel channel;
    public Object result;
    public final PlayerViewModel this$1;
    public int label;

    public ChannelSwitchContinuation(PlayerViewModel this$1, Continuation continuation) {
        super(continuation);
        this.this$1 = this$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The channel argument is passed as null here, so on re-entry the channel is only
        // available from the channel field of this object.
        return PlayerViewModel.switchChannel(this.this$1, (Channel) null, this);
    }
}
