package androidx.media3.common;

/**
 * Code R8 outlined from several call sites of the app (not a media3 class).
 */
public final class t_2 {
    private t_2() {
    }

    /** One step of a data class hashCode over a list: (list's hash + hash) * multiplier. */
    public static int k(java.util.List list, int hash, int multiplier) {
        return (list.hashCode() + hash) * multiplier;
    }

    /** The tail of a data class toString: appends [value] and [tail]. */
    public static String q(StringBuilder sb, String value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }
}
