/*
 * Continuation that saves the value it is resumed with and ORs Integer.MIN_VALUE into label. It
 * then calls findTitleIdByName on the held api with itself as continuation and returns that call's
 * result as is.
 */
package app.media.remote;

import app.coroutine.ContinuationBase;
import com.brivetor.streamla.data.network.WatchmodeApi;
import continuation.Resumable;

public final class WatchmodeSearchContinuation extends ContinuationBase {
   public String L$0;
   public String L$1;
   public String L$2;
   public WatchmodeApi savedApi;
   public Object result;
   public int label;
   public final WatchmodeApi api;

   public WatchmodeSearchContinuation(WatchmodeApi api, Resumable completion) {
      super(completion);
      this.api = api;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.api.findTitleIdByName((String)null, (String)null, this);
   }
}
