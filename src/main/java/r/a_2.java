package r;

/**
 * R8 outlines of the app's own code that R8 placed in this package.
 */
public final class a_2 {
    private a_2() {
    }

    /** Joins two strings: prefix followed by value. */
    public static String m(String prefix, String value) {
        return prefix + value;
    }

    /** Ends a data-class toString: appends value and tail and returns the text. */
    public static String o(StringBuilder sb, int value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }
}
