/*
 * Once dialog transitions can end, this coroutine body marks an entry in entriesFlow as
 * transition-complete when it is neither on the dialog navigator's back stack nor in
 * retainedEntries. Entries still on the stack, or kept in the list, are left pending for a later
 * run.
 */
package ui.navigation;

import state.StateHolder;

import app.coroutine.LambdaBase;
import app.graphics.KotlinSupport;

import java.util.List;
import java.util.Set;

import nav.BackStackEntry;
import nav.BaseNavigator;

import core.Unit;
import coroutines.Continuation;
import functions.SuspendFunction2;
import intrinsics.CoroutineSingletons;
import scope.CoroutineScope;
import snapshot.StateList;

/* loaded from: classes.dex */
public final class DialogEntryCleaner extends LambdaBase implements SuspendFunction2 {
    /**
     * Its value is read as a Set of BackStackEntry.
     */
    public final StateHolder entriesFlow;
    public final DialogNavigator dialogNavigator;
    public final StateList retainedEntries;

    public DialogEntryCleaner(StateHolder stateHolder, DialogNavigator dialogNavigator, StateList stateList, Continuation continuation) {
        super(2, continuation);
        this.entriesFlow = stateHolder;
        this.dialogNavigator = dialogNavigator;
        this.retainedEntries = stateList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Gives a new instance bound to the same holder, navigator and retained list.
        return new DialogEntryCleaner(this.entriesFlow, this.dialogNavigator, this.retainedEntries, continuation);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object completion) {
        return ((DialogEntryCleaner) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinSupport.throwOnFailure(obj);
        for (BackStackEntry entry : (Set<BackStackEntry>) this.entriesFlow.getValue()) {
            BaseNavigator navigator = this.dialogNavigator;
            // Both conditions must hold; for example an entry popped from the back stack but still
            // held in retainedEntries stays pending.
            if (!((List) navigator.getState().backStack.source.getValue()).contains(entry) && !this.retainedEntries.contains(entry)) {
                navigator.getState().markTransitionComplete(entry);
            }
        }
        return Unit.INSTANCE;
    }
}
