/*
 * Coroutine body that downloads a chosen release and then installs it, reporting through the
 * updater's progressState. On success the state is left at installing. Any exception becomes a
 * Failed state with a user-facing message, and the cause is written to the log. Like the check
 * coroutine, invoke runs the body synchronously and returns Unit.
 */
package app.update;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.util.Log;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.graphics.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import com.brivetor.streamla.update.AppUpdater;

import java.io.File;

public final class DownloadUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppUpdater updater;
    public final Release release;

    public DownloadUpdateCoroutine(AppUpdater updater, Release release, Continuation continuation) {
        super(2, continuation);
        this.updater = updater;
        this.release = release;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadUpdateCoroutine(this.updater, this.release, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DownloadUpdateCoroutine downloadUpdateCoroutine = (DownloadUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        downloadUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUpdater appUpdater = this.updater;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        try {
            File downloaded = AppUpdater.downloadUpdate(appUpdater, this.release);
            // This is set only after downloadUpdate returns, so a failed download never shows
            // installing.
            appUpdater.progressState.setValue(UpdateStatus.installing);
            AppUpdater.installApk(appUpdater, downloaded);
        } catch (ChecksumMismatchException e) {
            Log.w("AlgoPlay.Update", "Update rejected: " + e.getMessage());
            appUpdater.progressState.setValue(new Failed("The downloaded update did not match the checksum published with it, so it was discarded. Try again, or download the APK from the website."));
        } catch (Exception e2) {
            Log.w("AlgoPlay.Update", "Update failed: " + e2.getMessage());
            appUpdater.progressState.setValue(new Failed("The update could not be downloaded or installed. Try again in a moment."));
        }
        return Unit.INSTANCE;
    }
}
