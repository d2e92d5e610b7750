/*
 * Continuation that stores the value it is resumed with and ORs Integer.MIN_VALUE into its flag
 * field, keeping the lower bits. It then calls getEpgGrid on the held api with itself as
 * continuation. The suspended marker passes through unchanged; any other result is wrapped in a
 * CallResult.
 */
package app.media.remote;

import app.coroutine.ContinuationBase;
import com.brivetor.streamla.data.network.StreamLaApi;
import continuation.Resumable;
import results.CallResult;
import suspension.SuspendState;

public final class StreamLaFetchContinuation extends ContinuationBase {
   public int I$0;
   public StreamLaApi savedApi;
   public final StreamLaApi api;
   public Object result;
   public int resultFlags;

   public StreamLaFetchContinuation(StreamLaApi api, Resumable continuation) {
      super(continuation);
      this.api = api;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.resultFlags |= Integer.MIN_VALUE;
      obj = api.getEpgGrid(0L, 0L, 0, 0, this);
      return obj == SuspendState.COROUTINE_SUSPENDED ? obj : new CallResult(obj);
   }
}
