/*
 * Java entry point for a Row measure policy built from a horizontal arrangement and a vertical
 * alignment.
 */
package w;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Static pass-throughs R8 gathered here; each forwards to the foundation Row function it stands for.
 */
public abstract class j0_2 {
    /** RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 0). */
    public static MeasurePolicy a(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, Composer composer) {
        // The changed flags are passed as 0, which marks neither argument as known to be
        // unchanged.
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 0);
    }
}
