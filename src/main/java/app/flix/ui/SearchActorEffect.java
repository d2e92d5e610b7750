package app.flix.ui;

import com.brivetor.streamla.ui.screen.flix.FlixViewModel;

/**
 * Starts an actor search for the current query when a refresh is requested.
 */
public final class SearchActorEffect extends E2.i_2 implements K2.e_2 {
    public final boolean refresh;
    public final FlixViewModel model;
    public final L.p1_2 query;

    public SearchActorEffect(boolean z, FlixViewModel flixViewModel, L.p1_2 stateHolder, C2.e_2 continuation) {
        super(2, continuation);
        this.refresh = z;
        this.model = flixViewModel;
        this.query = stateHolder;
    }

    @Override
    public final C2.e_2 create(Object obj, C2.e_2 continuation) {
        return new SearchActorEffect(this.refresh, this.model, this.query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchActorEffect) create((T2.B_2) obj, (C2.e_2) obj2)).invokeSuspend(y2.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.a_2 coroutineSingletons = D2.a_2.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(obj);
        L.p1_2 stateHolder = this.query;
        // Queries shorter than two characters never search; the query must not be null.
        if (((String) stateHolder.getValue()).length() >= 2 && this.refresh) {
            String actorName = (String) stateHolder.getValue();
            FlixViewModel model = this.model;
            // A new search replaces the one still running.
            T2.p0_2 job = model.actorSearchJob;
            if (job != null) {
                // Cancelling with a null cause uses the default cancellation.
                job.b(null);
            }
            // The job is stored so the next search can cancel it.
            model.actorSearchJob = model.launch(new ActorSearchTask(model, actorName, null));
        }
        return y2.o_2.a;
    }
}
