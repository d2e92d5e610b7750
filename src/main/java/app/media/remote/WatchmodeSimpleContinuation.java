/*
 * Continuation that stores its resume value and sets the top bit of label. It then calls
 * getStreamingProviders on the held api with only itself as argument and returns the result
 * unwrapped.
 */
package app.media.remote;

import app.coroutine.ContinuationBase;
import com.brivetor.streamla.data.network.WatchmodeApi;
import continuation.Resumable;

public final class WatchmodeSimpleContinuation extends ContinuationBase {
   public WatchmodeApi savedApi;
   public Object result;
   public int label;
   public final WatchmodeApi api;

   public WatchmodeSimpleContinuation(WatchmodeApi api, Resumable completion) {
      super(completion);
      this.api = api;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.api.getStreamingProviders(this);
   }
}
