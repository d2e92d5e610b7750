/*
 * Static Java access to Kotlin's addAll, taking the elements before the destination.
 */
package z2;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

/**
 * Static members R8 gathered here from kotlin.collections (MutableCollectionsKt); each forwards to
 * the function it stands for.
 */
public final class p_2 {
    private p_2() {
    }

    /** CollectionsKt.addAll(destination, elements), R8 took the arguments the other way round. */
    public static boolean a4(Iterable elements, Collection destination) {
        // Returns true when destination changed: adding [1, 2] to a set holding 1 gives true.
        return CollectionsKt.addAll(destination, elements);
    }
}
