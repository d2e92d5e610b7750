/*
 * Fixed padding whose four sides are stored as plain ints and returned as they are. Density and
 * layout direction are ignored, so no side is swapped for right-to-left layouts. The only
 * constructor sets every side to 0, so every instance built here is all-zero padding, and all such
 * instances compare equal.
 */
package app.ui.layout;

import androidx.media3.common.t_2;

import app.ui.unit.Density;
import app.ui.unit.LayoutDirection;

public final class Insets implements PaddingValues {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets() {
        this.left = 0;
        this.top = 0;
        this.right = 0;
        this.bottom = 0;
    }

    @Override
    public final int calculateLeftPadding(Density density, LayoutDirection layoutDirection) {
        return this.left;
    }

    @Override
    public final int calculateTopPadding(Density density) {
        return this.top;
    }

    @Override
    public final int calculateBottomPadding(Density density) {
        return this.bottom;
    }

    @Override
    public final int calculateRightPadding(Density density, LayoutDirection layoutDirection) {
        return this.right;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Insets)) return false;
        Insets insets = (Insets) o;
        return this.left == insets.left
                && this.top == insets.top
                && this.right == insets.right
                && this.bottom == insets.bottom;
    }

    @Override
    public final int hashCode() {
        // Folds the sides in left, top, right, bottom order with multiplier 31, the same fields
        // that equals compares.
        return ((((this.left * 31) + this.top) * 31) + this.right) * 31 + this.bottom;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Insets(left=");
        sb.append(this.left).append(", top=").append(this.top).append(", right=").append(this.right).append(", bottom=");
        return t_2.p(sb, this.bottom, ')');
    }
}
