/*
 * Deletes every entry in the app's private "crash" folder, then publishes an empty crash report
 * list to the settings view model. It runs as a coroutine body and does no suspending work. It
 * works on the same folder that CrashLogLoader reads.
 */
package app.settings.ui;

import android.content.Context;

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel;

import java.io.File;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.di.CrashReporter;
import app.graphics.KotlinSupport;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/* loaded from: classes.dex */
public final class CrashLogClearer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsViewModel viewModel;

    public CrashLogClearer(SettingsViewModel settingsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Gives a new instance bound to the same view model and to the given continuation.
        return new CrashLogClearer(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object completion) {
        return ((CrashLogClearer) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinSupport.throwOnFailure(obj);
        Context context = CrashReporter.context;
        SettingsViewModel settingsViewModel = this.viewModel;
        Context context2 = settingsViewModel.getContext();
        KotlinSupport.checkNotNullParameter(context2, "context");
        // listFiles returns null when the crash folder is missing, and then nothing is deleted.
        File[] crashFiles = new File(context2.getFilesDir(), "crash").listFiles();
        if (crashFiles != null) {
            for (File file : crashFiles) {
                try {
                    // File.delete reports failure through its return value, which is ignored here,
                    // so a file that cannot be removed stays on disk.
                    file.delete();
                } catch (Throwable th) {
                    // A throwable from one delete is caught, so the loop goes on with the
                    // remaining files.
                    KotlinSupport.createFailure(th);
                }
            }
        }
        // The reports list is emptied whether or not each delete succeeded.
        settingsViewModel.getCrashReportsState().setValue(CollectionsKt.emptyList());
        return Unit.INSTANCE;
    }
}
