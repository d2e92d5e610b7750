/*
 * Records the given text as the editor's initial surrounding sub-text, starting at offset zero.
 */
package ime;

import android.view.inputmethod.EditorInfo;

public abstract class ImeUtils {
    public static void setInitialSubText(EditorInfo _this_, String text) {
        _this_.setInitialSurroundingSubText(text, 0);
    }
}
