/*
 * Lets Java callers that hold a Composer call focusHighlight directly; the parameters are
 * reordered so that modifier, target and takeFocus lead and the composer and changed bits trail.
 */
package app.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import ui.FocusHighlightKt;

/**
 * Static pass-through for the dialog fields' focus modifier (ui.focusHighlight: test tag plus first
 * focus), called with an explicit composer; changed keeps the callee's slot order (receiver, target,
 * takeFocus).
 */
public abstract class HomeScreenKt {
	public static Modifier rememberTimeFormat(int changed, Composer composer, Modifier modifier, String target, boolean takeFocus) {
		return FocusHighlightKt.focusHighlight(modifier, target, takeFocus, composer, changed);
	}
}
