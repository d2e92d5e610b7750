/*
 * Continuation that keeps the value it is resumed with and ORs Integer.MIN_VALUE into label. It
 * then calls getSources on the held api, passing itself as continuation, and returns whatever that
 * call returns.
 */
package app.media.remote;

import app.coroutine.ContinuationBase;
import com.brivetor.streamla.data.network.WatchmodeApi;
import continuation.Resumable;

public final class WatchmodeLookupContinuation extends ContinuationBase {
   public String L$0;
   public String L$1;
   public int I$0;
   public WatchmodeApi savedApi;
   public Object result;
   public int label;
   public final WatchmodeApi api;

   public WatchmodeLookupContinuation(WatchmodeApi api, Resumable completion) {
      super(completion);
      this.api = api;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.api.getSources(0, (String)null, this);
   }
}
