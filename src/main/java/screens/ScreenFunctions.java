/*
 * Lets callers that hold a composer reach ScopeSearchScreen, passing the first four arguments
 * through as they are.
 */
package screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import search.SearchScope;

/** The search destination as Kotlin callers with an explicit composer call it. */
public abstract class ScreenFunctions {
    /**
     * ScopeSearchScreen: onBack leaves, onChannelClick gets the Channel picked; the search starts
     * in scope with query typed in. The modifier is always left default.
     */
    public static void scopeScreen(Function0 onBack, Function1 onChannelClick, SearchScope scope, String query,
            Modifier modifier, Composer composer, int changed, int defaults) {
        // Passing 0 as the changed flags makes ScopeSearchScreen compare every argument itself
        // instead of trusting the caller's flags.
        ScopeSearchScreenKt.ScopeSearchScreen(onBack, onChannelClick, scope, query, composer, 0);
    }
}
