/*
 * Three-argument suspend lambda over a list and an integer. invoke copies both into a fresh
 * instance and runs invokeSuspend, which passes the list with getNewestFirst() to E4, then that
 * result with the integer to F4. It returns F4's value.
 */
package app.flix.ui;

import com.brivetor.streamla.domain.model.CatalogItemKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.List;

public final class NewestFirstPage extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List items;
    public int index;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A second argument that is not a Number makes this cast throw. A Long or Double is cut
        // down by intValue, e.g. 2.9 becomes 2.
        int intValue = ((Number) obj2).intValue();
        NewestFirstPage newestFirstPage = new NewestFirstPage(3, (Continuation) obj3);
        newestFirstPage.items = (List) obj;
        newestFirstPage.index = intValue;
        return newestFirstPage.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(obj);
        // Sorts the items newest first and takes the requested number of them.
        return z2.q_2.F4(z2.q_2.E4(this.items, CatalogItemKt.getNewestFirst()), this.index);
    }

    /**
     * The arity passed up is 3, matching the three arguments invoke accepts.
     */
    public NewestFirstPage(int i, Continuation continuation) {
        super(i, continuation);
    }
}
