/*
 * Forwards a material3 Switch call from Java argument for argument, so the changed and defaults
 * masks the caller computed keep their meaning.
 */
package J;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Static pass-throughs R8 gathered here for material3's SwitchKt.
 */
public abstract class E1 {
    /** material3 Switch. */
    public static void a(boolean checked, Function1 onCheckedChange, Modifier modifier, Function2 thumbContent, boolean enabled,
            SwitchColors colors, MutableInteractionSource interactionSource, Composer composer, int changed, int defaults) {
        // thumbContent may be null for a plain thumb, and a null onCheckedChange leaves the switch
        // display-only.
        SwitchKt.Switch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource, composer, changed, defaults);
    }
}
