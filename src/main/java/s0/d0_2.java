/*
 * Hands out three Android composition locals: the context through c(), read on every call, and the
 * lifecycle owner and view as fields d and f, read once when the class loads.
 */
package s0;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Static members R8 gathered here from AndroidCompositionLocals_androidKt.
 */
public abstract class d0_2 {
    /** LocalContext. */
    public static ProvidableCompositionLocal c() {
        return AndroidCompositionLocals_androidKt.getLocalContext();
    }

    /** LocalLifecycleOwner. */
    public static final ProvidableCompositionLocal d = AndroidCompositionLocals_androidKt.getLocalLifecycleOwner();

    /** LocalView. */
    public static final ProvidableCompositionLocal f = AndroidCompositionLocals_androidKt.getLocalView();
}
