/*
 * Continuation that stores the value it is resumed with and sets the top bit of label. It then
 * calls findTitleIdByTmdbId on the held api with itself as continuation and returns that call's
 * result directly, without wrapping.
 */
package app.media.remote;

import app.coroutine.ContinuationBase;
import com.brivetor.streamla.data.network.WatchmodeApi;
import continuation.Resumable;

public final class WatchmodeFetchContinuation extends ContinuationBase {
   public WatchmodeApi L$0;
   public String L$1;
   public int label;
   public Object result;
   public final WatchmodeApi api;

   public WatchmodeFetchContinuation(WatchmodeApi api, Resumable completion) {
      super(completion);
      this.api = api;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.api.findTitleIdByTmdbId(0, false, this);
   }
}
