/*
 * Coroutine body that checks for a newer release and publishes the outcome to the updater's
 * progressState. The state is set to idle first, then exactly one result follows: Available,
 * upToDate or Failed. Nothing in the body suspends, so invoke runs the whole check before
 * returning.
 */
package app.update;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.util.Log;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.graphics.Intrinsics;
import common.FileListView;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import com.brivetor.streamla.update.AppUpdater;

public final class CheckForUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppUpdater updater;

    public CheckForUpdateCoroutine(AppUpdater updater, Continuation continuation) {
        super(2, continuation);
        this.updater = updater;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CheckForUpdateCoroutine(this.updater, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance bound to the given continuation and runs it with
        // Unit, returning Unit whatever the outcome.
        CheckForUpdateCoroutine checkForUpdateCoroutine = (CheckForUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        checkForUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        AppUpdater appUpdater = this.updater;
        appUpdater.progressState.setValue(UpdateStatus.idle);
        try {
            Release latest = AppUpdater.fetchLatestUpdate(appUpdater);
            // A release is offered only when it exists and its version passes isVersionValid. A
            // null result and a rejected version both count as up to date.
            obj = latest != null && FileListView.isVersionValid(latest.version) ? new Available(latest) : UpdateStatus.upToDate;
        } catch (Exception e) {
            Log.w("AlgoPlay.Update", "Update check failed: " + e.getMessage());
            obj = new Failed("Could not check for updates. Check your connection and try again.");
        }
        appUpdater.progressState.setValue(obj);
        return Unit.INSTANCE;
    }
}
