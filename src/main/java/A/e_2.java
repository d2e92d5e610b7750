/*
 * Stateless static helpers used by several callers. q folds a string's hash into a running hash
 * and scales it, x and A finish string building, and s creates a focus requester and stores it in
 * the composer's current remembered slot.
 */
package A;

/**
 * Code R8 outlined from several call sites of the app (not a library class).
 */
public final class e_2 {
    private e_2() {
    }

    /** One step of a data class hashCode: (value's hash + hash) * multiplier. */
    public static int q(String value, int hash, int multiplier) {
        // Int arithmetic wraps on overflow without error; with hash 1 and multiplier 31 the result
        // is (value's hash + 1) * 31.
        return (value.hashCode() + hash) * multiplier;
    }

    /** Joins prefix, value and tail. */
    public static String x(String prefix, String value, String tail) {
        return prefix + value + tail;
    }

    /** End of a data class toString: appends the long value and the tail. */
    public static String A(StringBuilder sb, long value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    /** remember { FocusRequester() } once the slot is empty: stores a new requester and returns it. */
    public static androidx.compose.ui.focus.FocusRequester s(androidx.compose.runtime.Composer composer) {
        androidx.compose.ui.focus.FocusRequester requester = new androidx.compose.ui.focus.FocusRequester();
        // Storing the requester lets later recompositions read this same instance back instead of
        // building a new one.
        composer.updateRememberedValue(requester);
        return requester;
    }
}
