/*
 * Parses decimal text into an Int without throwing.
 */
package S2;

import kotlin.text.StringsKt;

/**
 * Static members R8 gathered here from kotlin.text; each forwards to the function it stands for.
 */
public final class m_2 {
    private m_2() {
    }

    /** StringsKt.toIntOrNull(String): the whole string as a decimal Int, else null. */
    public static Integer G0(String text) {
        // Null for a lone sign or for a value beyond Int range, e.g. "2147483648".
        return StringsKt.toIntOrNull(text);
    }
}
