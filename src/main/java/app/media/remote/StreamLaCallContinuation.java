/*
 * Continuation that records the value it is resumed with and ORs the top bit into its flag field.
 * It then calls getEpisodes on the held api, passing itself so that call can resume it. A
 * suspended marker is returned unchanged; any other result is wrapped in a CallResult.
 */
package app.media.remote;

import app.coroutine.ContinuationBase;
import com.brivetor.streamla.data.network.StreamLaApi;
import continuation.Resumable;
import results.CallResult;
import suspension.SuspendState;

public final class StreamLaCallContinuation extends ContinuationBase {
   public Object result;
   public int resultFlags;
   public final StreamLaApi api;

   public StreamLaCallContinuation(StreamLaApi api, Resumable continuation) {
      super(continuation);
      this.api = api;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.resultFlags |= Integer.MIN_VALUE;
      obj = api.getEpisodes(0, 0, null, this);
      return obj == SuspendState.COROUTINE_SUSPENDED ? obj : new CallResult(obj);
   }
}
