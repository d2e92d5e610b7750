/*
 * Java entry point for a FlowRow measure policy built from the two arrangements.
 */
package w;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Static pass-throughs R8 gathered here for foundation's FlowLayoutKt.
 */
public abstract class L_2 {
    /** FlowLayoutKt.rowMeasurementHelper: the measure policy of an inline FlowRow with no item limit per row. */
    public static MeasurePolicy c(Arrangement.Horizontal horizontalArrangement, Arrangement.Vertical verticalArrangement, Composer composer) {
        // Integer.MAX_VALUE as the per-row limit means rows break only on width, and 0 sets no
        // changed flags.
        return FlowLayoutKt.rowMeasurementHelper(horizontalArrangement, verticalArrangement, Integer.MAX_VALUE, composer, 0);
    }
}
