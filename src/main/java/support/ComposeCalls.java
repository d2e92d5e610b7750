/*
 * Forwards two remember calls to the Compose runtime with the composer passed in, filling in the
 * arguments Kotlin callers leave out.
 */
package support;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;

/**
 * Composable calls with an explicit composer that the Kotlin R8 holders forward to (Kotlin code can't hand
 * a composer over itself).
 */
public abstract class ComposeCalls {
    /** RememberSaveableKt.rememberSaveable(inputs, saver, key, init): [defaults] bit 2 = default saver, bit 4 = default key. */
    public static Object rememberSaveable(Object[] inputs, androidx.compose.runtime.saveable.Saver saver, kotlin.jvm.functions.Function0 init,
            Composer composer, int defaults) {
        // The key goes as null, so the runtime keys the saved value by its place in the
        // composition; init's result must be something saver can store.
        return androidx.compose.runtime.saveable.RememberSaveableKt.rememberSaveable(inputs, saver, null, (kotlin.jvm.functions.Function0<Object>) init, composer, 0, defaults);
    }

    /** ScrollKt.rememberScrollState(initial = 0). */
    public static ScrollState rememberScrollState(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
