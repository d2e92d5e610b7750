package app.flix.ui;

import com.brivetor.streamla.ui.screen.flix.FlixViewModel;

import java.util.List;

/**
 * Moves the screen back to the home section when the current query names one of the home folders.
 */
public final class HomeRouteChecker extends E2.i_2 implements K2.e_2 {
    public final FlixViewModel model;
    public final L.p1_2 query;
    public final L.p1_2 homeFolders;

    public HomeRouteChecker(FlixViewModel flixViewModel, L.p1_2 stateHolder, L.p1_2 stateHolder2, C2.e_2 continuation) {
        super(2, continuation);
        this.model = flixViewModel;
        this.query = stateHolder;
        this.homeFolders = stateHolder2;
    }

    @Override
    public final C2.e_2 create(Object obj, C2.e_2 continuation) {
        return new HomeRouteChecker(this.model, this.query, this.homeFolders, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeRouteChecker) create((T2.B_2) obj, (C2.e_2) obj2)).invokeSuspend(y2.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.a_2 coroutineSingletons = D2.a_2.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(obj);
        String str = (String) this.query.getValue();
        y2.o_2 unit = y2.o_2.a;
        // A null query means no route is selected, so nothing happens.
        if (str == null) {
            return unit;
        }
        if (((List) this.homeFolders.getValue()).contains(str)) {
            // The section key must match the one the view model uses for home.
            this.model.selectSection("__home__");
        }
        return unit;
    }
}
