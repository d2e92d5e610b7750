/*
 * Coroutine body that sends a Coil request for each title's poster without keeping it in memory.
 * For every title it looks up the poster URL by id in the current map state. If one exists, it
 * enqueues a request sized 1x1 with the memory cache disabled. This means the request's effect
 * lies in the fetch and any disk caching from the loader's defaults, not in a usable bitmap.
 */
package app.flix.ui;

import android.content.Context;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import com.brivetor.streamla.domain.model.FlixTitle;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PosterPreloader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final List titles;
    public final State posterUrlsByTitle;

    public PosterPreloader(Context context, List list, State stateHolder, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.titles = list;
        this.posterUrlsByTitle = stateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PosterPreloader(this.context, this.titles, this.posterUrlsByTitle, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PosterPreloader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(obj);
        Context context = this.context;
        ImageLoader imageLoader = Coil.imageLoader(context);
        List list = this.titles;
        State stateHolder = this.posterUrlsByTitle;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // The map state is read again for each title. A title with no entry, or one mapped to
            // null, is skipped.
            String posterUrl = (String) ((Map) stateHolder.getValue()).get(((FlixTitle) iterator.next()).getId());
            if (posterUrl != null) {
                ImageRequest.Builder builder = new ImageRequest.Builder(context).data(posterUrl);
                // Decoding to 1x1 keeps the cost of each request small, since the image itself is
                // not shown here.
                builder.size(1, 1);
                builder.memoryCachePolicy(CachePolicy.DISABLED);
                // enqueue returns at once and the requests run in the background; their results
                // are discarded.
                imageLoader.enqueue(builder.build());
            }
        }
        return Unit.INSTANCE;
    }
}
