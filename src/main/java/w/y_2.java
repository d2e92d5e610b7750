/*
 * Java entry point for a Column measure policy built from a vertical arrangement and a horizontal
 * alignment.
 */
package w;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Static pass-throughs R8 gathered here for foundation's ColumnKt.
 */
public abstract class y_2 {
    /** ColumnKt.columnMeasurePolicy: the measure policy of an inline Column. */
    public static MeasurePolicy a(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Composer composer) {
        // The changed flags are passed as 0, so neither argument is marked as known to be
        // unchanged.
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
    }
}
