/*
 * Effect that starts an actor search from the current query text, but only when refresh is true
 * and the text has at least two characters. In every other case it does nothing and returns Unit.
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

public final class SearchActorEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean refresh;
    public final FlixViewModel model;
    public final State query;

    public SearchActorEffect(boolean z, FlixViewModel flixViewModel, State stateHolder, Continuation continuation) {
        super(2, continuation);
        this.refresh = z;
        this.model = flixViewModel;
        this.query = stateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchActorEffect(this.refresh, this.model, this.query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchActorEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.graphics.M_2.w1(obj);
        State stateHolder = this.query;
        // The query state must hold a non-null String, since length() is called on it directly.
        // Example: "Al" with refresh true searches, while "A" or refresh false does not.
        if (((String) stateHolder.getValue()).length() >= 2 && this.refresh) {
            String actorName = (String) stateHolder.getValue();
            // A new search replaces the one still running.
            this.model.searchActor(actorName);
        }
        return Unit.INSTANCE;
    }
}
