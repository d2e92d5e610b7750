/*
 * A five-argument function type whose implementers write only b; the default invoke forwards all
 * five arguments to it in order, so instances pass as Function5.
 */
package K2;

import kotlin.jvm.functions.Function5;

/**
 * Kotlin's Function5 under the name R8 gave it; its invoke is named {@code b} (a suspend lambda of
 * four arguments takes the continuation fifth).
 */
public interface h_2 extends Function5<Object, Object, Object, Object, Object, Object> {
    Object b(Object first, Object second, Object third, Object fourth, Object fifth);

    @Override
    default Object invoke(Object first, Object second, Object third, Object fourth, Object fifth) {
        return b(first, second, third, fourth, fifth);
    }
}
