/*
 * Gives Java callers the function that materializes a modifier onto an inline layout node.
 */
package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/**
 * Static pass-throughs R8 gathered here; each forwards to the ui layout function it stands for.
 */
public abstract class a_2 {
    /** LayoutKt.modifierMaterializerOf: the content of an inline Layout node for the modifier. */
    public static Function3 i(Modifier modifier) {
        // The returned function takes the kind of updater that L.O0_2.a makes as its first
        // argument.
        return LayoutKt.modifierMaterializerOf(modifier);
    }
}
