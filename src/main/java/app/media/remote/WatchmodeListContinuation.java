/*
 * Continuation that records its resume value and sets the top bit of label, keeping the lower
 * bits. It then calls getTitleDetails on the held api with itself as continuation and returns the
 * call's result unwrapped.
 */
package app.media.remote;

import app.coroutine.ContinuationBase;
import com.brivetor.streamla.data.network.WatchmodeApi;
import continuation.Resumable;

public final class WatchmodeListContinuation extends ContinuationBase {
   public String L$0;
   public WatchmodeApi savedApi;
   public Object result;
   public int label;
   public final WatchmodeApi api;

   public WatchmodeListContinuation(WatchmodeApi api, Resumable completion) {
      super(completion);
      this.api = api;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.api.getTitleDetails(0, this);
   }
}
