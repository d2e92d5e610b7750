/*
 * Flow collector for lists of visible page indices. For a non-empty list it finds the largest
 * index and gathers titles for up to two following pages below limit. It passes the visible pages'
 * titles and those next titles to the fetchPage callback. It then enqueues 1x1,
 * memory-cache-disabled Coil requests for the next titles' posters. All three State holders are
 * read at emit time, so callers can replace the functions they hold between emissions.
 */
package app.flix.ui;

import android.content.Context;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class PrefetchCollector implements FlowCollector {
    public final int limit;
    public final Context context;
    public final State pageTitles;
    public final State fetchPage;
    public final State posterUrl;

    public PrefetchCollector(int i, Context context, State stateHolder, State stateHolder2, State stateHolder3) {
        this.limit = i;
        this.context = context;
        this.pageTitles = stateHolder;
        this.fetchPage = stateHolder2;
        this.posterUrl = stateHolder3;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        State pageTitles;
        Comparable comparable;
        boolean hasNext;
        List visiblePages = (List) obj;
        // An empty list does nothing and returns Unit.
        if (!visiblePages.isEmpty()) {
            Iterator it = visiblePages.iterator();
            if (!it.hasNext()) {
                throw new NoSuchElementException();
            }
            // A linear scan for the maximum using compareTo. The elements must be mutually
            // Comparable and also Numbers, since the winner is read with intValue.
            comparable = (Comparable) it.next();
            while (it.hasNext()) {
                Comparable comparable2 = (Comparable) it.next();
                if (comparable.compareTo(comparable2) < 0) {
                    comparable = comparable2;
                }
            }
            int lastVisiblePage = ((Number) comparable).intValue();
            // Prefetch the next two pages after the last visible one.
            IntRange pageRange = new IntRange(lastVisiblePage + 1, Math.min(lastVisiblePage + 2, this.limit - 1));
            // Example: pages [3, 5, 4] with limit 7 give last page 5 and range 6..6, so only page
            // 6 is gathered. With limit 6 the range 6..5 is empty, and nextTitles stays empty.
            ArrayList nextTitles = new ArrayList();
            IntIterator pageIterator = pageRange.iterator();
            while (true) {
                hasNext = pageIterator.hasNext();
                pageTitles = this.pageTitles;
                if (!hasNext) {
                    break;
                }
                int page = pageIterator.nextInt();
                nextTitles.addAll((List) ((Function1) pageTitles.getValue()).invoke(new Integer(page)));
            }
            // fetchPage receives the visible titles in list order, then the next titles. A page
            // index repeated in the input adds its titles twice.
            Function2 fetchPage = (Function2) this.fetchPage.getValue();
            ArrayList visibleTitles = new ArrayList();
            Iterator it2 = visiblePages.iterator();
            while (it2.hasNext()) {
                int visiblePage = ((Number) it2.next()).intValue();
                visibleTitles.addAll((List) ((Function1) pageTitles.getValue()).invoke(new Integer(visiblePage)));
            }
            fetchPage.invoke(visibleTitles, nextTitles);
            Context context = this.context;
            ImageLoader imageLoader = Coil.imageLoader(context);
            for (Object title : nextTitles) {
                // A null poster URL skips that title; no request is sent for it.
                String str = (String) ((Function1) this.posterUrl.getValue()).invoke(title);
                if (str != null) {
                    ImageRequest.Builder builder = new ImageRequest.Builder(context).data(str);
                    builder.size(1, 1);
                    builder.memoryCachePolicy(CachePolicy.DISABLED);
                    imageLoader.enqueue(builder.build());
                }
            }
        }
        return Unit.INSTANCE;
    }
}
