/*
 * After a back stack transition settles, this coroutine body marks each entry in entriesFlow as
 * transition-complete on the navigator's state. It then drops every saved state except the one
 * keyed by the target entry's id. While the transition's current state differs from its target, it
 * does nothing, so it must run again once the animation ends for the cleanup to happen.
 */
package ui.navigation;

import state.StateHolder;

import app.coroutine.LambdaBase;
import app.graphics.KotlinSupport;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import animation.TransitionState;

import core.Unit;
import coroutines.Continuation;
import functions.SuspendFunction2;
import intrinsics.CoroutineSingletons;
import nav.BackStackEntry;
import scope.CoroutineScope;

/* loaded from: classes.dex */
public final class ComposableBackStackCleaner extends LambdaBase implements SuspendFunction2 {
    public final TransitionState backStackState;
    /**
     * Keyed by back stack entry id; mutated in place by invokeSuspend.
     */
    public final Map savedStates;
    /**
     * Its value is read as a List of BackStackEntry.
     */
    public final StateHolder entriesFlow;
    public final ComposableNavigator navigator;

    public ComposableBackStackCleaner(TransitionState transitionState, Map map, StateHolder stateHolder, ComposableNavigator composableNavigator, Continuation continuation) {
        super(2, continuation);
        this.backStackState = transitionState;
        this.savedStates = map;
        this.entriesFlow = stateHolder;
        this.navigator = composableNavigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Gives a new instance bound to the same four captured objects and the given continuation.
        return new ComposableBackStackCleaner(this.backStackState, this.savedStates, this.entriesFlow, this.navigator, continuation);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object completion) {
        return ((ComposableBackStackCleaner) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinSupport.throwOnFailure(obj);
        TransitionState transitionState = this.backStackState;
        // The two states are equal only once the animation has reached its target; mid-transition
        // nothing is completed or removed.
        if (KotlinSupport.areEqual(transitionState.getCurrentState(), transitionState.targetState.getValue())) {
            // the transition has settled: complete pending entries and keep only the target entry's saved state
            for (BackStackEntry entry : (List<BackStackEntry>) this.entriesFlow.getValue()) {
                this.navigator.getState().markTransitionComplete(entry);
            }
            // The keys to drop are copied into a separate map first, because removing from
            // savedStates while iterating its entry set would fail with a
            // ConcurrentModificationException.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Object item : this.savedStates.entrySet()) {
                // For example, with saved states for ids a, b and c and target b, the map collects
                // a and c, and only b remains afterwards.
                if (!KotlinSupport.areEqual(((Map.Entry) item).getKey(), ((BackStackEntry) transitionState.targetState.getValue()).id)) {
                    linkedHashMap.put(((Map.Entry) item).getKey(), ((Map.Entry) item).getValue());
                }
            }
            for (Object item : linkedHashMap.entrySet()) {
                this.savedStates.remove(((Map.Entry) item).getKey());
            }
        }
        return Unit.INSTANCE;
    }
}
