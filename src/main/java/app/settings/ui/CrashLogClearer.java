package app.settings.ui;

import android.content.Context;

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel;

import java.io.File;

import app.coroutine.LambdaBase;
import app.di.CrashReporter;
import app.graphics.KotlinSupport;
import app.collections.EmptyItemList;
import core.Unit;
import coroutines.Continuation;
import functions.SuspendFunction2;
import scope.CoroutineScope;
import intrinsics.CoroutineSingletons;

/* loaded from: classes.dex */
public final class CrashLogClearer extends LambdaBase implements SuspendFunction2 {
    public final SettingsViewModel viewModel;

    public CrashLogClearer(SettingsViewModel settingsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CrashLogClearer(this.viewModel, continuation);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object completion) {
        return ((CrashLogClearer) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinSupport.throwOnFailure(obj);
        Context context = CrashReporter.context;
        SettingsViewModel settingsViewModel = this.viewModel;
        Context context2 = settingsViewModel.context;
        KotlinSupport.checkNotNullParameter(context2, "context");
        // listFiles gives null when the folder is missing; the list is still cleared in that case.
        File[] crashFiles = new File(context2.getFilesDir(), "crash").listFiles();
        if (crashFiles != null) {
            for (File file : crashFiles) {
                // A failure on one file is captured and ignored, so the remaining files are still
                // attempted.
                try {
                    file.delete();
                } catch (Throwable th) {
                    KotlinSupport.createFailure(th);
                }
            }
        }
        settingsViewModel.sortState.update(EmptyItemList.instance);
        return Unit.INSTANCE;
    }
}
