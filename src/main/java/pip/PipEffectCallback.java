package pip;

import android.os.Build;
import android.util.Rational;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

import app.di.PlatformApi;

import com.brivetor.streamla.MainActivity;

import kotlin.jvm.functions.Function1;

/**
 * DisposableEffect body of MainActivity's picture-in-picture effect (kind 2): where the device
 * supports it, the activity's PiP parameters say whether leaving the app may enter PiP on its own
 * (API 31), in the 16:9 window onUserLeaveHint asks for.
 */
public final class PipEffectCallback implements Function1<DisposableEffectScope, DisposableEffectResult> {
    public final int kind;
    public final MainActivity activity;
    public final boolean enabled;

    public PipEffectCallback(int kind, MainActivity activity, boolean enabled) {
        this.kind = kind;
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final DisposableEffectResult invoke(DisposableEffectScope scope) {
        if (Build.VERSION.SDK_INT >= 31 && ((Boolean) activity.pipSupported.getValue()).booleanValue()) {
            activity.setPictureInPictureParams(PlatformApi.newPictureInPictureParamsBuilder().setAspectRatio(new Rational(16, 9)).setAutoEnterEnabled(enabled).build());
        }
        return new DisposableEffectResult() {
            @Override
            public void dispose() {
            }
        };
    }
}
