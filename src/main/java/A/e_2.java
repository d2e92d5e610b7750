package A;

/**
 * Code R8 outlined from several call sites of the app (not a library class).
 */
public final class e_2 {
    private e_2() {
    }

    /** One step of a data class hashCode: (value's hash + hash) * multiplier. */
    public static int q(String value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }
}
