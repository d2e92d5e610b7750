/*
 * Cross-axis alignment backed by a HorizontalAlignment. Unlike the vertical variant, it passes the
 * layout direction through to the alignment it wraps.
 */
package app.ui.layout;

import app.graphics.Intrinsics;
import app.ui.core.HorizontalAlignment;
import app.ui.unit.LayoutDirection;

public final class HorizontalAlignmentData extends CrossAxisAlignmentBase {
    public final HorizontalAlignment horizontal;

    public HorizontalAlignmentData(HorizontalAlignment horizontal) {
        this.horizontal = horizontal;
    }

    @Override
    public final int calculateAlignment(int size, LayoutDirection layoutDirection) {
        return this.horizontal.align(0, size, layoutDirection);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HorizontalAlignmentData)) return false;
        HorizontalAlignmentData other = (HorizontalAlignmentData) o;
        if (!Intrinsics.areEqual(this.horizontal, other.horizontal)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Equality and hash depend only on the wrapped alignment, so two instances wrapping equal
        // alignments are interchangeable as keys.
        return this.horizontal.hashCode();
    }

    @Override
    public final String toString() {
        return "HorizontalCrossAxisAlignment(horizontal=" + this.horizontal + ")";
    }
}
