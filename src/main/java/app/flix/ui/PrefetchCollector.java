package app.flix.ui;

import android.content.Context;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * On each change of visible pages, reports visible and upcoming titles and warms the posters of
 * the upcoming ones.
 */
public final class PrefetchCollector implements W2.g_2 {
    public final int limit;
    public final Context context;
    public final L.p1_2 pageTitles;
    public final L.p1_2 fetchPage;
    public final L.p1_2 posterUrl;

    public PrefetchCollector(int i, Context context, L.p1_2 stateHolder, L.p1_2 stateHolder2, L.p1_2 stateHolder3) {
        this.limit = i;
        this.context = context;
        this.pageTitles = stateHolder;
        this.fetchPage = stateHolder2;
        this.posterUrl = stateHolder3;
    }

    @Override
    public final Object emit(Object obj, C2.e_2 continuation) {
        L.p1_2 pageTitles;
        Comparable comparable;
        boolean hasNext;
        List visiblePages = (List) obj;
        // An empty page list does nothing at all.
        if (!visiblePages.isEmpty()) {
            Iterator it = visiblePages.iterator();
            if (!it.hasNext()) {
                throw new NoSuchElementException();
            }
            comparable = (Comparable) it.next();
            while (it.hasNext()) {
                Comparable comparable2 = (Comparable) it.next();
                if (comparable.compareTo(comparable2) < 0) {
                    comparable = comparable2;
                }
            }
            // The last visible page is the highest index, not the last element of the list.
            int lastVisiblePage = ((Number) comparable).intValue();
            // Prefetch the next two pages after the last visible one.
            P2.b_2 pageRange = new P2.d_2(lastVisiblePage + 1, Math.min(lastVisiblePage + 2, this.limit - 1), 1);
            ArrayList nextTitles = new ArrayList();
            P2.c_2 pageIterator = pageRange.iterator();
            while (true) {
                hasNext = pageIterator.m;
                pageTitles = this.pageTitles;
                if (!hasNext) {
                    break;
                }
                int page = pageIterator.a();
                // Titles from each page are appended in page order.
                z2.p_2.a4((List) ((K2.c_2) pageTitles.getValue()).invoke(new Integer(page)), nextTitles);
            }
            K2.e_2 fetchPage = (K2.e_2) this.fetchPage.getValue();
            ArrayList visibleTitles = new ArrayList();
            Iterator it2 = visiblePages.iterator();
            while (it2.hasNext()) {
                int visiblePage = ((Number) it2.next()).intValue();
                z2.p_2.a4((List) ((K2.c_2) pageTitles.getValue()).invoke(new Integer(visiblePage)), visibleTitles);
            }
            // Receives all titles of visible pages first, then those of the prefetched pages.
            fetchPage.invoke(visibleTitles, nextTitles);
            Context context = this.context;
            ImageLoader imageLoader = Coil.imageLoader(context);
            for (Object title : nextTitles) {
                String str = (String) ((K2.c_2) this.posterUrl.getValue()).invoke(title);
                if (str != null) {
                    ImageRequest.Builder builder = new ImageRequest.Builder(context).data(str);
                    // A 1x1 request that skips the memory cache only warms the disk cache.
                    builder.size(1, 1);
                    builder.memoryCachePolicy(CachePolicy.DISABLED);
                    imageLoader.enqueue(builder.build());
                }
            }
        }
        return y2.o_2.a;
    }
}
