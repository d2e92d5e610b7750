/*
 * A four-argument function type whose implementers write only f; the default invoke forwards to
 * it, so any instance works where a Function4 is expected.
 */
package K2;

import kotlin.jvm.functions.Function4;

/**
 * Kotlin's Function4 under the name R8 gave it; its invoke is named {@code f} (a suspend lambda of
 * three arguments takes the continuation fourth).
 */
public interface g_2 extends Function4<Object, Object, Object, Object, Object> {
    Object f(Object first, Object second, Object third, Object fourth);

    @Override
    default Object invoke(Object first, Object second, Object third, Object fourth) {
        return f(first, second, third, fourth);
    }
}
