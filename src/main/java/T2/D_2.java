/*
 * A Java-callable wrapper that registers an activity-result launcher from composition, passing on
 * the caller's changed flags.
 */
package T2;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

/**
 * Static members R8 gathered here; each forwards to the library function it stands for.
 */
public abstract class D_2 {
    /** ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult). */
    public static ManagedActivityResultLauncher q(ActivityResultContract contract, Function1 onResult, Composer composer, int changed) {
        // The launcher is remembered across recompositions, and onResult gets the contract's
        // parsed output when the launched activity returns.
        return ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, composer, changed);
    }
}
