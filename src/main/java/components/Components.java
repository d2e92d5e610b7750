/*
 * Static Java entry points that take Compose's composer and change-mask arguments and pass them on
 * to the app's composables and modifiers in FocusCardKt, ComposeBridge and ChipActions, keeping
 * only the arguments those need.
 */
package components;

import androidx.compose.material3.SelectableChipColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;

import app.graphics.ComposeBridge;
import app.graphics.FocusCardKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.SurfaceStyle;

/**
 * The app's TV card and focus outline as Kotlin callers of the decompiled composables call them,
 * with an explicit composer.
 */
public abstract class Components {
    /**
     * A clickable card drawn in containerColor, taking the focused colour and (Card style) an
     * accent outline while it has focus. A card without onClick, or marked disabled, only shows
     * its content. The remaining arguments (long-click, auto focus, colours left 0, scales,
     * extra flags) are passed as their defaults by every caller and change nothing.
     */
    public static void card(Modifier modifier, Function0 onClick, Function0 onLongClick, boolean autoFocus, Shape shape,
            Color containerColor, long focusedContainerColor, long borderColor, float scale, float focusedScale,
            SurfaceStyle style, boolean disabled, boolean unused, Object extra, Object extra2, Function2 content,
            Composer composer, int changed, int changed1, int defaults) {
        // The caller's changed and defaults masks are dropped and 0 is passed, which tells
        // focusCard that no argument is known to be unchanged, so it compares them itself;
        // containerColor is converted through ComposeBridge.packed first.
        FocusCardKt.focusCard(modifier, disabled ? null : onClick, shape, ComposeBridge.packed(containerColor), style, content,
                composer, 0);
    }

    /** modifier running action on the remote's select key (a number chip's second action). */
    public static Modifier withClickAction(Modifier modifier, Function0 action, Composer composer, int changed) {
        // Builds the modifier directly; composer and changed go unused because no composition work
        // happens here.
        return ChipActions.withSelectKey(modifier, action);
    }

    /** focusBorder for a focus flag that may not be known yet (null = not focused). */
    public static Modifier focusHighlight(Modifier modifier, Boolean focused, Shape shape, float width, Composer composer,
            int changed, int defaults) {
        // width is not passed on, so the outline keeps the width that ComposeBridge.focusBorder
        // draws.
        return ComposeBridge.focusBorder(modifier, focused != null && focused, shape);
    }

    /** FilterChipDefaults.filterChipColors with the selected container colour (J.c0_2.a, for Kotlin callers). */
    public static SelectableChipColors filterChipColors(long before, long selectedContainerColor, long after, Composer composer,
            int changed) {
        return J.c0_2.a(before, selectedContainerColor, after, composer, changed);
    }

    /** modifier with a 2 dp accent outline in shape while focused; unchanged otherwise. */
    public static Modifier focusBorder(Modifier modifier, boolean focused, Shape shape, float width, Composer composer,
            int changed, int defaults) {
        // Same forwarding as focusHighlight, but with the flag already known; width and the masks
        // are dropped here too.
        return ComposeBridge.focusBorder(modifier, focused, shape);
    }
}
