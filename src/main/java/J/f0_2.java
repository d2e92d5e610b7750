/*
 * Forwards an icon call from Java to the app's IconComposable.Icon, keeping the argument order and
 * masks.
 */
package J;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Static members R8 gathered here from material3 IconKt. */
public abstract class f0_2 {
    /** material3 Icon(imageVector, contentDescription, modifier, tint). */
    public static void b(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        // tint arrives as a packed colour long and passes through unconverted.
        app.ui.IconComposable.Icon(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
