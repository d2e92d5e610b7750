package r;

/**
 * R8 outlines of the app's own code that R8 placed in this package.
 */
public final class a_2 {
    private a_2() {
    }

    /** Joins two strings: prefix followed by value. */
    public static String m(String prefix, String value) {
        return prefix + value;
    }

    /** Closes the current group (a node when isNode), opens group key and tells whether obj changed. */
    public static boolean B(androidx.compose.runtime.Composer composer, boolean isNode, int key, Object obj) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
        composer.startReplaceableGroup(key);
        return composer.changedInstance(obj);
    }

    /** Remembers the nav action index of navController (app.nav.RouteAction) and returns it. */
    public static kotlin.jvm.functions.Function0 t(androidx.navigation.NavHostController navController, int index, androidx.compose.runtime.Composer composer) {
        app.nav.RouteAction action = new app.nav.RouteAction(navController, index);
        composer.updateRememberedValue(action);
        return action;
    }

    /** The inline Layout's key step: remembers keyHash and sets value on the node through block. */
    public static void w(int keyHash, androidx.compose.runtime.Composer composer, int value, kotlin.jvm.functions.Function2 block) {
        composer.updateRememberedValue(keyHash);
        composer.apply(value, block);
    }

    /** Composes a node's modifier content with its updater, then opens the content group key. */
    public static void x(int changed, kotlin.jvm.functions.Function3 content, Object updater, androidx.compose.runtime.Composer composer, int key) {
        content.invoke(updater, composer, changed);
        composer.startReplaceableGroup(key);
    }

    /** Closes the content group, the node and the layout groups: true ends a node, false a group. */
    public static void A(androidx.compose.runtime.Composer composer, boolean first, boolean second, boolean third, boolean fourth) {
        for (boolean isNode : new boolean[]{first, second, third, fourth}) {
            if (isNode) {
                composer.endNode();
            } else {
                composer.endReplaceableGroup();
            }
        }
    }

    /** Closes a group (or a node when isNode), opens the group key and returns its remembered value. */
    public static Object k(androidx.compose.runtime.Composer composer, boolean isNode, int key) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
        composer.startReplaceableGroup(key);
        return composer.rememberedValue();
    }

    /** A Spacer of height dp below the modifier's content, then the value of local. */
    public static Object l(androidx.compose.ui.Modifier modifier, float height, androidx.compose.runtime.Composer composer,
            androidx.compose.runtime.CompositionLocal local) {
        foundation.ComposeFunctions.spacer(androidx.compose.foundation.layout.d_2.g(modifier, height), composer);
        return composer.consume(local);
    }

    /** Composes content, then closes two groups (a node where the flag is true). */
    public static void v(int changed, kotlin.jvm.functions.Function2 content, androidx.compose.runtime.Composer composer, boolean first,
            boolean second) {
        content.invoke(composer, changed);
        for (boolean isNode : new boolean[]{first, second}) {
            if (isNode) {
                composer.endNode();
            } else {
                composer.endReplaceableGroup();
            }
        }
    }

    /** Ends a data-class toString: appends value and tail and returns the text. */
    public static String o(StringBuilder sb, int value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    /** Remembers the one-argument setter kind of state (selection.SelectionState) and returns it. */
    public static kotlin.jvm.functions.Function1 u(androidx.compose.runtime.MutableState state, int kind, androidx.compose.runtime.Composer composer) {
        selection.SelectionState setter = new selection.SelectionState(state, kind);
        composer.updateRememberedValue(setter);
        return setter;
    }

    /** The same step at another call site: remembers selection.SelectionState(state, kind). */
    public static kotlin.jvm.functions.Function1 q(androidx.compose.runtime.MutableState state, int kind, androidx.compose.runtime.Composer composer) {
        return u(state, kind, composer);
    }
}
