package app.flix.ui;

import com.brivetor.streamla.domain.model.CatalogItemKt;

import java.util.List;

/**
 * Suspend lambda taking a list and a count and returning the newest items, up to that count.
 */
public final class NewestFirstPage extends E2.i_2 implements K2.f_2 {
    public List items;
    public int index;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The second argument arrives boxed as a Number and becomes the count.
        int intValue = ((Number) obj2).intValue();
        NewestFirstPage newestFirstPage = new NewestFirstPage(3, (C2.e_2) obj3);
        newestFirstPage.items = (List) obj;
        newestFirstPage.index = intValue;
        return newestFirstPage.invokeSuspend(y2.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.a_2 coroutineSingletons = D2.a_2.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(obj);
        // Sorts the items newest first and takes the requested number of them.
        return z2.q_2.F4(z2.q_2.E4(this.items, CatalogItemKt.getNewestFirst()), this.index);
    }

    public NewestFirstPage(int i, C2.e_2 continuation) {
        super(i, continuation);
    }
}
