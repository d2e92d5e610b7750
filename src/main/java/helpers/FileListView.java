package helpers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * Static members R8 gathered here; each forwards to the library function it stands for.
 */
public abstract class FileListView {
    /** NavHostControllerKt.rememberNavController(navigators). */
    public static NavHostController rememberScope(Navigator[] navigators, Composer composer) {
        return NavHostControllerKt.rememberNavController(navigators, composer, 8);
    }

    /** Whether job is a kotlinx.coroutines ScopeCoroutine (a scope wrapper a flow's job walk passes through). */
    public static boolean isScopeCoroutine(Object job) {
        return job instanceof ScopeCoroutine;
    }

    /** ComposedModifierKt.materializeModifier: expands composed modifiers in this composition. */
    public static Modifier wrap(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
