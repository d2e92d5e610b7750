/*
 * Forwards a material3 FilterChip call from Java unchanged. FilterChip takes more parameters than
 * one changed mask covers, so the caller supplies changed, changed1 and defaults. Each mask must
 * follow FilterChip's own parameter order, since nothing here remaps the arguments.
 */
package J;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.material3.SelectableChipElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Static pass-throughs R8 gathered here for material3's ChipKt.
 */
public abstract class L_2 {
    /** material3 FilterChip. */
    public static void a(boolean selected, Function0 onClick, Function2 label, Modifier modifier, boolean enabled, Function2 leadingIcon,
            Function2 trailingIcon, Shape shape, SelectableChipColors colors, SelectableChipElevation elevation, BorderStroke border,
            MutableInteractionSource interactionSource, Composer composer, int changed, int changed1, int defaults) {
        // label is required. leadingIcon and trailingIcon may be null to leave those slots empty,
        // and selected only changes how the chip is drawn.
        ChipKt.FilterChip(selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape, colors, elevation, border,
                interactionSource, composer, changed, changed1, defaults);
    }
}
