/*
 * Warms the Coil image cache for the next hero slide. When run, it takes the slide after index,
 * wrapping to the first slide at the end of the list, and reads one backdrop URL from it. If that
 * URL is non-null, it enqueues an image request and returns Unit without waiting for the load.
 * create rebuilds the lambda with the same items, index and context for a new completion, and
 * invoke runs that copy.
 */
package app.flix.ui;

import android.content.Context;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

// Preloads the first backdrop of the slide that follows the given index.
public final class PosterPrefetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final List items;
   public final int index;
   public final Context context;

   public PosterPrefetchCoroutine(List items, int index, Context context, Continuation continuation) {
      super(2, continuation);
      this.items = items;
      this.index = index;
      this.context = context;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      PosterPrefetchCoroutine coroutine = new PosterPrefetchCoroutine(this.items, this.index, this.context, completion);
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PosterPrefetchCoroutine)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      app.graphics.M_2.w1(result);
      // The items list must be non-empty for the modulo. Example: 5 slides and index 4 give (4 +
      // 1) % 5 = 0, the first slide.
      String backdropUrl = (String)z2.q_2.p4(((FlixHeroSlide)this.items.get((this.index + 1) % this.items.size())).backdropUrls);
      Unit unit = Unit.INSTANCE;
      if (backdropUrl != null) {
         ImageLoader imageLoader = Coil.imageLoader(this.context);
         ImageRequest request = (new ImageRequest.Builder(this.context)).data(backdropUrl).build();
         // enqueue starts the load asynchronously; the result is not awaited or kept.
         imageLoader.enqueue(request);
      }

      return unit;
   }
}
