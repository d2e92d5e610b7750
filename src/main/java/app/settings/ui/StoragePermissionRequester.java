package app.settings.ui;

import android.os.Build;

import app.coroutine.LambdaBase;
import app.graphics.KotlinSupport;
import app.ui.callbacks.ActivityLauncher;

import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import functions.SuspendFunction2;
import state.ValueState;
import scope.CoroutineScope;
import core.Unit;

/* loaded from: classes.dex */
public final class StoragePermissionRequester extends LambdaBase implements SuspendFunction2 {
    public final app.ui.callbacks.ActivityLauncher permissionLauncher;
    public final ValueState granted;

    public StoragePermissionRequester(app.ui.callbacks.ActivityLauncher activityLauncher, ValueState valueState, Continuation continuation) {
        super(2, continuation);
        this.permissionLauncher = activityLauncher;
        this.granted = valueState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StoragePermissionRequester(this.permissionLauncher, this.granted, continuation);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object completion) {
        return ((StoragePermissionRequester) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinSupport.throwOnFailure(obj);
        int sdkInt = Build.VERSION.SDK_INT;
        // Runtime permission prompts exist only from API 23. From API 29 on, this request is
        // skipped entirely.
        if (23 <= sdkInt && sdkInt < 29 && !((Boolean) this.granted.getValue()).booleanValue()) {
            this.permissionLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }
        return Unit.INSTANCE;
    }
}
