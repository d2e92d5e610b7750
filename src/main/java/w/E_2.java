/*
 * Gives Java callers FontWeight's extra bold weight (800) through a static call.
 */
package w;

import androidx.compose.ui.text.font.FontWeight;

/** Static member R8 gathered here from FontWeight.Companion. */
public abstract class E_2 {
    /** FontWeight.ExtraBold. */
    public static FontWeight b() {
        return FontWeight.Companion.getExtraBold();
    }
}
