/*
 * Helpers shared by the settings screens' composables. n, H and J move the composer from one
 * replaceable group to the next. y, u and x then build a callback for a kind and store it in the
 * open group's slot, so they must run while the intended group is open. w updates an inline layout
 * node, and k and q are single steps of a hashCode and a toString.
 */
package androidx.media3.common;

/**
 * Code R8 outlined from several call sites of the app (not a media3 class).
 */
public final class t_2 {
    private t_2() {
    }

    /** One step of a data class hashCode over a list: (list's hash + hash) * multiplier. */
    /**
     * Remembers a dialog's dismiss action over state (lambda group E): kinds 7, 9, 10, 11, 13 and 15 clear a
     * Boolean flag, kinds 6 and 17 clear the pending value (the settings screen's dialogs).
     */
    public static kotlin.jvm.functions.Function0 y(androidx.compose.runtime.MutableState state, int kind,
            androidx.compose.runtime.Composer composer) {
        kotlin.jvm.functions.Function0 action;
        // An unknown kind throws IllegalArgumentException with the kind in its text, e.g. "kind
        // 8", before anything is remembered.
        switch (kind) {
            case 6:
            case 17:
                action = () -> {
                    // Clearing to null needs a state whose type allows null.
                    state.setValue(null);
                    return kotlin.Unit.INSTANCE;
                };
                break;
            case 7:
            case 9:
            case 10:
            case 11:
            case 13:
            case 15:
                action = () -> {
                    state.setValue(Boolean.FALSE);
                    return kotlin.Unit.INSTANCE;
                };
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
        // The lambda is written with no check of the old value, and the same instance is both
        // stored and returned.
        composer.updateRememberedValue(action);
        return action;
    }

    /**
     * Remembers a callback over state (lambda group C): kinds 13 and 14 record whether the element has focus;
     * kind 23 records the file the document creator returned (null when cancelled).
     */
    public static kotlin.jvm.functions.Function1 u(androidx.compose.runtime.MutableState state, int kind,
            androidx.compose.runtime.Composer composer) {
        kotlin.jvm.functions.Function1 callback;
        switch (kind) {
            case 13:
            case 14:
                callback = focusState -> {
                    // Every focus event writes the flag, even when focus did not change.
                    state.setValue(((androidx.compose.ui.focus.FocusState) focusState).isFocused());
                    return kotlin.Unit.INSTANCE;
                };
                break;
            case 23:
                callback = uri -> {
                    // The result is stored as given, without a cast.
                    state.setValue(uri);
                    return kotlin.Unit.INSTANCE;
                };
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
        composer.updateRememberedValue(callback);
        return callback;
    }

    /** Remembers an action over a callback (lambda group F): kind 23 resets a guide time offset to 0 minutes. */
    public static kotlin.jvm.functions.Function0 x(int kind, Object callback, androidx.compose.runtime.Composer composer) {
        kotlin.jvm.functions.Function0 action;
        switch (kind) {
            case 23:
                action = () -> {
                    ((kotlin.jvm.functions.Function1) callback).invoke(0);
                    return kotlin.Unit.INSTANCE;
                };
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
        composer.updateRememberedValue(action);
        return action;
    }

    /**
     * A dialog's Cancel button as a composable lambda under key (lambda group D): kind 29 closes the dialog whose
     * open flag is state.
     */
    public static androidx.compose.runtime.internal.ComposableLambda l(androidx.compose.runtime.MutableState state, int kind,
            androidx.compose.runtime.Composer composer, int key) {
        // Only kind 29 exists here; any other kind throws before the composer is used.
        if (kind != 29) {
            throw new IllegalArgumentException("kind " + kind);
        }
        return D.b0_2.S(composer, key, new app.settings.ui.TextSettingsFields(state, 3));
    }

    /** Closes the current group, opens group key and returns its remembered value. */
    public static Object n(androidx.compose.runtime.Composer composer, int key) {
        composer.endReplaceableGroup();
        // Ending the old group before starting the new one makes the new group a sibling of the
        // old one, not a child.
        composer.startReplaceableGroup(key);
        // Returns L.m_2.k when nothing has been remembered in this group yet.
        return composer.rememberedValue();
    }

    /** Closes the current group (a node when isNode), opens group key and tells whether o changed. */
    public static boolean J(androidx.compose.runtime.Composer composer, boolean isNode, int key, Object o) {
        if (isNode) {
            // A node must be closed with endNode and a group with endReplaceableGroup; mixing them
            // up unbalances the composer.
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
        composer.startReplaceableGroup(key);
        // changed compares o with the value stored in the slot, stores o when they differ and
        // returns true in that case.
        return composer.changed(o);
    }

    /**
     * One hashCode step: with list hash 10, hash 7 and multiplier 31 the result is (10 + 7) * 31 =
     * 527, and large values wrap within int range.
     */
    public static int k(java.util.List list, int hash, int multiplier) {
        return (list.hashCode() + hash) * multiplier;
    }

    /** The tail of a data class toString: appends [value] and [tail]. */
    public static String q(StringBuilder sb, String value, String tail) {
        sb.append(value);
        sb.append(tail);
        // Same steps as Util2.concat; the builder keeps everything appended.
        return sb.toString();
    }

    /** The inline Layout's update step: sets measure policy and locals on the node, returns the key hash setter. */
    public static kotlin.jvm.functions.Function2 w(androidx.compose.runtime.Composer composer, androidx.compose.ui.layout.MeasurePolicy policy,
            androidx.compose.runtime.Composer node, androidx.compose.runtime.CompositionLocalMap locals) {
        // The policy is applied before the locals, each through ComposerHelpers with its own
        // r0.k_2 value.
        support.ComposerHelpers.updateNode(node, policy, r0.k_2.e);
        support.ComposerHelpers.updateNode(node, locals, r0.k_2.d);
        return r0.k_2.f;
    }

    /** Closes the current group, opens group key and tells whether o changed. */
    public static boolean H(androidx.compose.runtime.Composer composer, int key, Object o) {
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(key);
        // Same as J with isNode false.
        return composer.changed(o);
    }
}
