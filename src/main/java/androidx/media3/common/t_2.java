package androidx.media3.common;

/**
 * Code R8 outlined from several call sites of the app (not a media3 class).
 */
public final class t_2 {
    private t_2() {
    }

    /** The tail of a data class toString: appends [value] and [tail]. */
    public static String q(StringBuilder sb, String value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }
}
