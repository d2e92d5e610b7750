package app.flix.ui;

import android.content.Context;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import com.brivetor.streamla.domain.model.FlixTitle;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Warms the image disk cache for the posters of the given titles.
 */
public final class PosterPreloader extends E2.i_2 implements K2.e_2 {
    public final Context context;
    public final List titles;
    public final L.p1_2 posterUrlsByTitle;

    public PosterPreloader(Context context, List list, L.p1_2 stateHolder, C2.e_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.titles = list;
        this.posterUrlsByTitle = stateHolder;
    }

    @Override
    public final C2.e_2 create(Object obj, C2.e_2 continuation) {
        return new PosterPreloader(this.context, this.titles, this.posterUrlsByTitle, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PosterPreloader) create((T2.B_2) obj, (C2.e_2) obj2)).invokeSuspend(y2.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.a_2 coroutineSingletons = D2.a_2.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(obj);
        Context context = this.context;
        ImageLoader imageLoader = Coil.imageLoader(context);
        List list = this.titles;
        L.p1_2 stateHolder = this.posterUrlsByTitle;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // The poster map is read again for each title, so entries added during the loop are
            // seen; titles without a poster URL are skipped.
            String posterUrl = (String) ((Map) stateHolder.getValue()).get(((FlixTitle) iterator.next()).getId());
            if (posterUrl != null) {
                // A 1x1 request that skips the memory cache only warms the disk cache.
                ImageRequest.Builder builder = new ImageRequest.Builder(context).data(posterUrl);
                builder.size(1, 1);
                builder.memoryCachePolicy(CachePolicy.DISABLED);
                // Requests are enqueued without waiting, so this returns before any image has
                // loaded.
                imageLoader.enqueue(builder.build());
            }
        }
        return y2.o_2.a;
    }
}
