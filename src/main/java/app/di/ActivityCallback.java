/*
 * A zero-argument callback for MainActivity whose invoke reports, as a Boolean, whether the device
 * supports picture-in-picture.
 */
package app.di;

import android.content.pm.PackageManager;
import android.os.Build;

import com.brivetor.streamla.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * MainActivity's lazy initializers, picked by kind; kind 2 tells whether the device supports
 * picture-in-picture with parameters (API 26).
 */
public final class ActivityCallback implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public ActivityCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The SDK check comes first, so the feature query runs only on API 26 and above; on older
        // devices the result is false.
        return Boolean.valueOf(Build.VERSION.SDK_INT >= 26 && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE));
    }
}
