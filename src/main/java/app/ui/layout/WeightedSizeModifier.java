/*
 * Layout modifier node that sizes its child to a fraction of the incoming maximum width, height or
 * both, chosen by direction, and otherwise passes the constraints through. The four intrinsic
 * queries are forwarded unchanged to shared helpers, so only the real measure pass applies the
 * fraction. The node reports exactly the child's measured size and places it through a
 * PlaceableDrawer, with no alignment lines.
 */
package app.ui.layout;

import app.collections.EmptyMapHolder;
import app.graphics.Intrinsics;
import app.helpers.FlowKt;

import app.lambda.IntrinsicMeasurable;
import app.lambda.IntrinsicMeasureScope;
import app.lambda.MeasureResult;
import app.lambda.MeasureScope;
import app.lambda.Measurable;
import app.lambda.Placeable;

import app.navigation.NavigationDestinations;
import app.ui.core.KeyEventNode;
import app.ui.node.LayoutModifierNode;
import app.ui.unit.ConstraintsKt;

import app.ui3.ComposeUtils;
import app.ui3.PlaceableDrawer;

public final class WeightedSizeModifier
        extends KeyEventNode
        implements LayoutModifierNode {
    /**
     * Direction 1 fixes only the height and 2 fixes only the width. Any other value fixes both.
     * Each axis is fixed only when it is bounded.
     */
    public int direction;
    /**
     * Multiplier applied to the maximum of each fixed axis. The rounded result is clamped into the
     * incoming min and max.
     */
    public float fraction;

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int measuredHeight) {
        return ComposeUtils.getMaxIntrinsicHeight(this, intrinsicMeasureScope, intrinsicMeasurable, measuredHeight);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int measuredWidth) {
        return ComposeUtils.getMaxIntrinsicWidth(this, intrinsicMeasureScope, intrinsicMeasurable, measuredWidth);
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, Measurable measurable, long j) {
        int roundToInt;
        int roundToInt2;
        // An unbounded width has no maximum to scale, so min and max pass through. Example: max
        // width 400, min 0 and fraction 0.5 give 200 as both bounds, while fraction 1.5 gives 600,
        // which is clamped to 400.
        if (!ConstraintsKt.hasBoundedWidth(j) || this.direction == 1) {
            roundToInt = ConstraintsKt.minWidth(j);
            roundToInt2 = ConstraintsKt.maxWidth(j);
        } else {
            int maxWidth = ConstraintsKt.maxWidth(j);
            roundToInt =
                    FlowKt.coerceIn(
                            Intrinsics.roundToInt(this.fraction * ((float) maxWidth)),
                            ConstraintsKt.minWidth(j),
                            ConstraintsKt.maxWidth(j));
            roundToInt2 = roundToInt;
        }
        int minHeight;
        int maxHeight;
        // Height follows the same rule, with the direction test reversed.
        if (ConstraintsKt.hasBoundedHeight(j) && this.direction != 2) {
            minHeight =
                    FlowKt.coerceIn(
                            Intrinsics.roundToInt(this.fraction * ((float) ConstraintsKt.maxHeight(j))),
                            ConstraintsKt.minHeight(j),
                            ConstraintsKt.maxHeight(j));
            maxHeight = minHeight;
        } else {
            minHeight = ConstraintsKt.minHeight(j);
            maxHeight = ConstraintsKt.maxHeight(j);
        }
        final Placeable measureResult =
                measurable.measure(NavigationDestinations.createConstraints(roundToInt, roundToInt2, minHeight, maxHeight));
        final int width = measureResult.width;
        final int height = measureResult.height;
        final PlaceableDrawer placeableDrawer = new PlaceableDrawer(measureResult, 4);

        return measureScope.layout(width, height, EmptyMapHolder.EMPTY_MAP, placeableDrawer);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int measuredHeight) {
        return ComposeUtils.getMinIntrinsicHeight(this, intrinsicMeasureScope, intrinsicMeasurable, measuredHeight);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int measuredWidth) {
        return ComposeUtils.getMinIntrinsicWidth(this, intrinsicMeasureScope, intrinsicMeasurable, measuredWidth);
    }
}
