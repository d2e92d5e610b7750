/*
 * Keeps Kotlin's empty map in static field k, set once at class load.
 */
package z2;

import java.util.Map;
import kotlin.collections.MapsKt;

/**
 * Static members R8 gathered here from kotlin.collections (MapsKt); each forwards to the value it
 * stands for.
 */
public final class t_2 {
    /**
     * Private and empty, so t_2 is never instantiated and k is reached only statically.
     */
    private t_2() {
    }

    /** MapsKt.emptyMap(): the shared empty map. */
    public static final Map k = MapsKt.emptyMap();
}
