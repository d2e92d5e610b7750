/*
 * Java-callable wrappers for Kotlin string matching, trimming and splitting; each passes
 * ignoreCase through or fixes it as its own comment states.
 */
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
        // With ignoreCase false the match is exact, and an empty other is found in any text.
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** StringsKt.equals(String, String, ignoreCase = true). */
    public static boolean N0(String text, String other) {
        // Two nulls count as equal; a null never matches a string.
        return StringsKt.equals(text, other, true);
    }

    /** StringsKt.endsWith(String, String, ignoreCase). */
    public static boolean K0(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** StringsKt.isBlank(CharSequence): empty or only whitespace. */
    public static boolean V0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** StringsKt.trim(CharSequence): without leading and trailing whitespace. */
    public static CharSequence u1(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** StringsKt.trim(String, chars): without leading and trailing [chars]. */
    public static String v1(String text, char... chars) {
        // Only the listed chars are removed, and only from the ends: v1("--a-b--", '-') gives
        // "a-b", keeping the inner dash.
        return StringsKt.trim(text, chars);
    }

    /** StringsKt.trimEnd(String, chars): without trailing [chars]. */
    public static String w1(String text, char... chars) {
        // Leading chars stay: w1("//a//", '/') gives "//a".
        return StringsKt.trimEnd(text, chars);
    }

    /** StringsKt.substringBefore(String, char): the whole text when the delimiter is absent. */
    public static String r1(String text, char delimiter) {
        // Splits at the first delimiter: r1("a.b.c", '.') gives "a", and r1("abc", '.') gives
        // "abc".
        return StringsKt.substringBefore(text, delimiter, text);
    }
}
