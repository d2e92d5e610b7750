/*
 * Asks for the read and write external storage permissions through an activity result launcher,
 * but only on API levels 23 to 28. The request is made only while the observed granted state is
 * false. The body runs at once as a coroutine and never suspends.
 */
package app.settings.ui;

import android.os.Build;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.graphics.KotlinSupport;
import androidx.activity.result.ActivityResultLauncher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

/* loaded from: classes.dex */
public final class StoragePermissionRequester extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Expected to hold a Boolean; the cast in invokeSuspend fails for any other value.
     */
    public final State granted;

    public StoragePermissionRequester(ActivityResultLauncher activityLauncher, State valueState, Continuation continuation) {
        super(2, continuation);
        this.permissionLauncher = activityLauncher;
        this.granted = valueState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Gives a new instance bound to the same launcher and granted state.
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
        // Below API 23 these permissions are granted at install, and from 29 up no request is
        // made; for example sdkInt 28 with granted false launches the request, while 29 does
        // nothing.
        if (23 <= sdkInt && sdkInt < 29 && !((Boolean) this.granted.getValue()).booleanValue()) {
            // Both permissions go in one launch, so the system shows them as one request.
            this.permissionLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }
        return Unit.INSTANCE;
    }
}
