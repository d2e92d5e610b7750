/*
 * Builds a read-only map from varargs pairs; when a key repeats, the last pair's value wins.
 */
package M2;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Static members R8 gathered here from kotlin.collections.
 */
public abstract class a_2 {
    /** MapsKt.mapOf(pairs): keeps the pairs' order. */
    public static Map M1(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
