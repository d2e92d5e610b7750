package S2;

import kotlin.text.StringsKt;

/**
 * Static members R8 gathered here from kotlin.text; each forwards to the function it stands for.
 */
public final class o_2 {
    private o_2() {
    }

    /** StringsKt.contains(CharSequence, CharSequence, ignoreCase). */
    public static boolean I0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** StringsKt.endsWith(String, String, ignoreCase). */
    public static boolean K0(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** StringsKt.substringBefore(String, char): the whole text when the delimiter is absent. */
    public static String r1(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }
}
