/*
 * Static string join: a("S", 2, "E") gives "S2E". The private constructor prevents instances.
 */
package y;

/** Code R8 outlined from several call sites of the app. */
public final class a_2 {
    private a_2() {
    }

    /** Joins prefix, value and suffix. */
    public static String a(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
