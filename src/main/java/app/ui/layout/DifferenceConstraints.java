/*
 * Padding that is the side-by-side difference of two other PaddingValues. Each side is computed on
 * demand from the current density and layout direction and floored at zero, so no side is ever
 * negative. Equality, hashing and the text form all go through the two operands in order, so (a -
 * b) and (b - a) are distinct.
 */
package app.ui.layout;

import app.graphics.Intrinsics;
import app.ui.unit.Density;
import app.ui.unit.LayoutDirection;

public final class DifferenceConstraints implements PaddingValues {
    public final PaddingValues first;
    public final PaddingValues second;

    public DifferenceConstraints(PaddingValues first, PaddingValues second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int calculateLeftPadding(Density density, LayoutDirection layoutDirection) {
        int diff = this.first.calculateLeftPadding(density, layoutDirection) - this.second.calculateLeftPadding(density, layoutDirection);
        // A negative difference is clamped to zero: first 8 and second 16 gives -8, which becomes
        // 0. The other three sides use the same floor.
        return diff < 0 ? 0 : diff;
    }

    @Override
    public final int calculateTopPadding(Density density) {
        int diff = this.first.calculateTopPadding(density) - this.second.calculateTopPadding(density);
        return diff < 0 ? 0 : diff;
    }

    @Override
    public final int calculateBottomPadding(Density density) {
        int diff = this.first.calculateBottomPadding(density) - this.second.calculateBottomPadding(density);
        return diff < 0 ? 0 : diff;
    }

    @Override
    public final int calculateRightPadding(Density density, LayoutDirection layoutDirection) {
        int diff = this.first.calculateRightPadding(density, layoutDirection) - this.second.calculateRightPadding(density, layoutDirection);
        return diff < 0 ? 0 : diff;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DifferenceConstraints)) {
            return false;
        }
        DifferenceConstraints difference = (DifferenceConstraints) obj;
        return Intrinsics.areEqual(difference.first, this.first) && Intrinsics.areEqual(difference.second, this.second);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold of the two operands, matching equals, which also compares
        // them in order.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "(" + this.first + " - " + this.second + ")";
    }
}
