/*
 * Finishes a toString built in a StringBuilder, with the same steps as t_2.q.
 */
package androidx.media3.common;

/**
 * R8 outlines of the app's own code that R8 placed in this package.
 */
public final class Util2 {
    private Util2() {
    }

    /** Ends a data-class toString: appends value and tail and returns the text. */
    public static String concat(StringBuilder sb, String value, String tail) {
        sb.append(value);
        sb.append(tail);
        // The result includes everything appended earlier, not only value and tail.
        return sb.toString();
    }
}
