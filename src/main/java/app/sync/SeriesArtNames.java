/*
 * Offers three static helpers: one folds a series name into a comparable form, one sets a flag bit
 * depending on another bit, and one validates a sub-range.
 */
package app.sync;

import com.brivetor.streamla.data.repository.SeriesArtRepository;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class SeriesArtNames {
    /**
     * Lowercases with Locale.ROOT so the result does not depend on the device language. It then
     * turns each match of the repository regex into a space and trims both ends.
     */
    public static String normalizeSeriesName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Regex regex = SeriesArtRepository.NON_ALPHANUMERIC_REGEX;
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowerCase = name.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return StringsKt.trim(regex.replace(lowerCase, " ")).toString();
    }

    /**
     * Sets bit 64 only when bit 2 is present. Example: 2 becomes 66, 3 becomes 67, 1 stays 1, and
     * 66 stays 66.
     */
    public static final int addFlagBit6(int flags) {
        return (flags & 2) != 0 ? flags | 64 : flags;
    }

    /**
     * Bounds are checked before order. Example: (-1, 0, 4) throws IndexOutOfBoundsException, (3,
     * 1, 4) throws IllegalArgumentException, and (0, 0, 0) passes as an empty range.
     */
    public static void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
}
