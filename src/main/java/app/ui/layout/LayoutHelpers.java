/*
 * Measurement helpers for a wrapping flow layout. One estimates the total cross-axis extent of
 * items packed into lines, one picks a main-axis size for a single child, and one remembers a
 * TitleFocusAction built from two arrangements across recompositions. The shared CenterVertical
 * alignment is created once when the class loads and is the cross alignment given to every
 * TitleFocusAction built here.
 */
package app.ui.layout;

import androidx.compose.foundation.layout.a_2;

import app.collections.CollectionsKt;
import app.functions.Action3;
import app.functions.ItemCallback;
import app.graphics.Intrinsics;

import app.lambda.IntrinsicMeasurable;
import app.lambda.Measurable;
import app.lambda.Placeable;

import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.ComposerImpl;
import app.ui.core.Alignment;
import app.ui.core.VerticalAlignment;

import java.util.List;

public abstract class LayoutHelpers {
    public static final VerticalAlignmentData CenterVertical;

    static {
        VerticalAlignment centerVertically = Alignment.CenterVertically;
        CenterVertical = new VerticalAlignmentData(centerVertically);
    }

    /**
     * Returns the summed cross size of all lines, with crossAxisSpacing only between lines, or 0
     * for an empty list. It measures one item ahead: each next item's cross size is asked for with
     * the full mainAxisAvailable, then its main size with that cross size, plus mainAxisSpacing.
     * Example: available 100, spacing 10, three items 40 wide and 20 tall, cross spacing 5. The
     * first line holds 40 and 50 with 10 remaining, the third item's 50 no longer fits, so two
     * lines give 25 + 25 - 5 = 45.
     */
    public static final int wrapPositions(
            List placeables,
            Action3 mainAxisSize,
            Action3 crossAxisSize,
            int mainAxisAvailable,
            int mainAxisSpacing,
            int crossAxisSpacing,
            int maxItemsInFlow) {
        boolean empty = placeables.isEmpty();
        Integer zero = 0;
        if (empty) {
            return 0;
        }
        Object next = CollectionsKt.getOrNull(0, placeables);
        IntrinsicMeasurable first = (IntrinsicMeasurable) next;
        int nextCrossAxisSize;
        if (first != null) {
            nextCrossAxisSize = ((Number) crossAxisSize.invoke(first, zero, mainAxisAvailable)).intValue();
        } else {
            nextCrossAxisSize = 0;
        }
        // The first item starts a line, so it is sized without spacing. Each callback receives the
        // item's index as its second argument.
        int nextMainAxisSize =
                first != null
                        ? ((Number) mainAxisSize.invoke(first, zero, Integer.valueOf(nextCrossAxisSize))).intValue()
                        : 0;
        int size = placeables.size();
        int remaining = mainAxisAvailable;
        int index = 0;
        int totalCrossAxisSize = 0;
        int lineCrossAxisSize = 0;
        int lineStart = 0;
        while (index < size) {
            IntrinsicMeasurable current = (IntrinsicMeasurable) placeables.get(index);
            Intrinsics.checkNotNull(next);
            remaining -= nextMainAxisSize;
            lineCrossAxisSize = Math.max(lineCrossAxisSize, nextCrossAxisSize);
            index++;
            next = CollectionsKt.getOrNull(index, placeables);
            IntrinsicMeasurable nextChild = (IntrinsicMeasurable) next;
            if (nextChild != null) {
                nextCrossAxisSize = ((Number) crossAxisSize.invoke(nextChild, index, mainAxisAvailable)).intValue();
            } else {
                nextCrossAxisSize = 0;
            }
            if (nextChild != null) {
                nextMainAxisSize = ((Number) mainAxisSize.invoke(nextChild, index, nextCrossAxisSize)).intValue() + mainAxisSpacing;
            } else {
                nextMainAxisSize = 0;
            }
            // Close the line when it is full, the items ran out or the per-line limit is reached.
            if (remaining < 0
                    || index == placeables.size()
                    || index - lineStart == maxItemsInFlow
                    || remaining - nextMainAxisSize < 0) {
                totalCrossAxisSize += lineCrossAxisSize + crossAxisSpacing;
                // The look-ahead item will start the new line, so its leading spacing is taken
                // back off.
                nextMainAxisSize -= mainAxisSpacing;
                remaining = mainAxisAvailable;
                lineStart = index;
                lineCrossAxisSize = 0;
            }
        }
        // Removes the spacing added after the last line.
        return totalCrossAxisSize - crossAxisSpacing;
    }

    public static final int measureMainAxisSize(
            Measurable measurable, long constraints, ItemCallback crossAxisAlignContent) {
        // When the value the helpers derive from the measurable is exactly 0.0f, the child is
        // measured under constraints derived from the given ones, the placeable goes to the
        // callback, and its width is returned. Otherwise nothing is measured, the callback is not
        // invoked, and the max intrinsic width for unbounded height is returned.
        if (a_2.l(a_2.k(measurable)) == 0.0f) {
            final Placeable placeable =
                    measurable.measure(
                            a_2.v(
                                    a_2.j(
                                            constraints, 0, 0, 14),
                                    1));

            crossAxisAlignContent.invoke(placeable);
            return placeable.width;
        }

        return measurable.maxIntrinsicWidth(Integer.MAX_VALUE);
    }

    public static final TitleFocusAction rememberLayoutMeasure(
            Arrangement mainAxisArrangement, Arrangement crossAxisArrangement, Composer composer) {

        final ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1479255111);
        final Integer valueOf = Integer.valueOf(Integer.MAX_VALUE);

        composerImpl.startReplaceableGroup(1618982084);

        // The non-short-circuit | makes sure changed is called for every argument on each pass.
        final boolean changed =
                composerImpl.changed(mainAxisArrangement) | composerImpl.changed(crossAxisArrangement);
        boolean changed2 = composerImpl.changed(valueOf) | changed;

        Object nextSlot = composerImpl.rememberedValue();
        if (changed2 || nextSlot == ComposerEmpty.Empty) {
            nextSlot =
                    new TitleFocusAction(
                            mainAxisArrangement,
                            crossAxisArrangement,
                            mainAxisArrangement.spacing,
                            CenterVertical,
                            crossAxisArrangement.spacing);
            composerImpl.updateRememberedValue(nextSlot);
        }

        composerImpl.endReplaceableGroup(false);

        final TitleFocusAction titleFocusAction = (TitleFocusAction) nextSlot;

        composerImpl.endReplaceableGroup(false);
        return titleFocusAction;
    }
}
