/*
 * Holds the saved state of one pending PlayerViewModel.loadChannel call, which is the channel,
 * channel id, view model, last result and progress label. On resume it stores the result, marks
 * label and calls loadChannel again with this object so the call continues from its saved state.
 */
package app.player2;

import com.brivetor.streamla.domain.model.Channel;
import com.brivetor.streamla.ui.screen.player.PlayerViewModel;
import app.coroutine.ContinuationImpl;
import coroutines.Continuation;

public final class ChannelLoadContinuation extends ContinuationImpl {
    public Channel channel;
    public Object result;
    public String channelId;
    public PlayerViewModel this$0;
    public final PlayerViewModel this$1;
    public int label;

    public ChannelLoadContinuation(PlayerViewModel this$1, Continuation continuation) {
        super(continuation);
        this.this$1 = this$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this as a resumed call under the Kotlin coroutine
        // convention, while the lower bits still give the step reached.
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.loadChannel(this.this$1, this);
    }
}
