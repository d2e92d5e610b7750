/*
 * Cross-axis alignment backed by a vertical alignment. The layout direction is accepted but never
 * used, so results are the same in either direction.
 */
package app.ui.layout;

import app.graphics.Intrinsics;
import app.ui.core.VerticalAlignment;
import app.ui.core.VerticalAxisAlignment;
import app.ui.unit.LayoutDirection;

public final class VerticalAlignmentData extends CrossAxisAlignmentBase {
    public final VerticalAxisAlignment vertical;

    public VerticalAlignmentData(VerticalAlignment verticalAlignment) {
        this.vertical = verticalAlignment;
    }

    @Override
    public final int calculateAlignment(int size, LayoutDirection layoutDirection) {
        // The cast holds for every instance made through the constructor, which only accepts a
        // VerticalAlignment even though the field is typed more broadly.
        return ((VerticalAlignment) vertical).align(0, size);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VerticalAlignmentData)) return false;
        VerticalAlignmentData other = (VerticalAlignmentData) o;
        if (!Intrinsics.areEqual(this.vertical, other.vertical)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash comes from the bias bits alone.
        return Float.floatToIntBits(((VerticalAlignment) this.vertical).bias);
    }

    @Override
    public final String toString() {
        return "VerticalCrossAxisAlignment(vertical=" + this.vertical + ")";
    }
}
