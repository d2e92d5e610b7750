/*
 * Effect that reads the current query once and, when it matches an entry of the home-folder list,
 * switches the model's section to "__home__". A null query, or one not in the list, leaves the
 * section as it was. Both State objects are read at the moment the effect runs, so the check
 * reflects their values then.
 */
package app.flix.ui;

import androidx.compose.runtime.State;
import com.brivetor.streamla.ui.screen.flix.FlixViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class HomeRouteChecker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlixViewModel model;
    public final State query;
    public final State homeFolders;

    public HomeRouteChecker(FlixViewModel flixViewModel, State stateHolder, State stateHolder2, Continuation continuation) {
        super(2, continuation);
        this.model = flixViewModel;
        this.query = stateHolder;
        this.homeFolders = stateHolder2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HomeRouteChecker(this.model, this.query, this.homeFolders, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeRouteChecker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(obj);
        String str = (String) this.query.getValue();
        Unit unit = Unit.INSTANCE;
        if (str == null) {
            return unit;
        }
        // homeFolders must hold a List, or the cast throws. contains matches by equals, so a
        // String query must match exactly, e.g. "Movies" does not match "movies".
        if (((List) this.homeFolders.getValue()).contains(str)) {
            this.model.selectSection("__home__");
        }
        return unit;
    }
}
