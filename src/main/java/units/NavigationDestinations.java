/*
 * Converts numbers to sp for Java callers, returning the TextUnit in its packed long form.
 */
package units;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Static members R8 gathered here; each forwards to the library function it stands for.
 */
public abstract class NavigationDestinations {
    /** TextUnitKt.getSp(int): the packed TextUnit. */
    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }

    /** TextUnitKt.getSp(double): the packed TextUnit. */
    public static long spOf(double value) {
        // Fractional sizes such as 14.5 go through this overload.
        return TextUnitKt.getSp(value);
    }
}
