/*
 * Lets Java callers use Kotlin's string helpers and get the same results as in Kotlin.
 */
package text;

import kotlin.text.StringsKt;

/**
 * Static members R8 gathered here; each forwards to the kotlin.text function it stands for.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** StringsKt.startsWith(String, String, ignoreCase). */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // An empty prefix always matches.
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** StringsKt.contains(CharSequence, CharSequence, ignoreCase). */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        // An empty other counts as contained in every text.
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** StringsKt.trim(CharSequence). */
    public static CharSequence trim(CharSequence text) {
        // Trims by Char.isWhitespace, so it also drops Unicode spaces that String.trim keeps.
        return StringsKt.trim(text);
    }

    /** StringsKt.requireNonNegativeLimit (the split limit check). */
    public static void requireNonNegativeLimit(int limit) {
        // A negative limit throws IllegalArgumentException.
        StringsKt.requireNonNegativeLimit(limit);
    }

    /** StringsKt.isBlank(CharSequence). */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** StringsKt.equals(String, String, ignoreCase = true). */
    public static boolean equalsIgnoreCase(String first, String second) {
        // Two nulls count as equal; one null against a string as unequal.
        return StringsKt.equals(first, second, true);
    }
}
