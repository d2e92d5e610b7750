/*
 * Holds the composer's empty-slot marker, read once when the class loads, and two gradient helpers
 * that pass their color stops straight to ComposeBridge.
 */
package L;

import androidx.compose.runtime.Composer;

/**
 * Static fields R8 gathered here; each holds the library value it stands for.
 */
public abstract class m_2 {
    /** Composer.Empty, the value of a slot nothing was remembered in yet. */
    public static final Object k = Composer.Companion.getEmpty();

    /** Brush.horizontalGradient(colorStops) over the whole width. */
    public static androidx.compose.ui.graphics.Brush d(kotlin.Pair[] colorStops) {
        // Stop positions and colors come from the pairs exactly as given.
        return app.graphics.ComposeBridge.horizontalGradient(colorStops);
    }

    /** Brush.verticalGradient(colorStops) over the whole height. */
    public static androidx.compose.ui.graphics.Brush l(kotlin.Pair[] colorStops) {
        return app.graphics.ComposeBridge.verticalGradient(colorStops);
    }
}
