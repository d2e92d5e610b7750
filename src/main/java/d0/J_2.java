/*
 * Holds the Compose rectangle shape in a static field, read as J_2.a, so Java code can use it
 * without calling the getter.
 */
package d0;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

/**
 * Static field R8 gathered here from androidx.compose.ui.graphics (RectangleShapeKt).
 */
public final class J_2 {
    private J_2() {
    }

    /** RectangleShape. */
    public static final Shape a = RectangleShapeKt.getRectangleShape();
}
