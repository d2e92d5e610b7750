/*
 * Static Java access to four Kotlin collection helpers; each call forwards its arguments
 * unchanged.
 */
package z2;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * Static members R8 gathered here from kotlin.collections (CollectionsKt); each forwards to the
 * function it stands for.
 */
public final class n_2 {
    private n_2() {
    }

    /** CollectionsKt.flatten(iterables): the elements of each, in order. */
    public static List N3(Iterable iterables) {
        // [[1, 2], [3]] gives [1, 2, 3].
        return CollectionsKt.flatten(iterables);
    }

    /** CollectionsKt.listOfNotNull(elements): the elements that aren't null, in order. */
    public static List M3(Object[] elements) {
        // [a, null, b] gives [a, b].
        return CollectionsKt.listOfNotNull(elements);
    }

    /** CollectionsKt.collectionSizeOrDefault(iterable, default): the size of a collection, else the default. */
    public static int y3(Iterable iterable, int defaultSize) {
        // A Collection gives its size; any other Iterable gives defaultSize.
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** SetsKt.plus(set, elements): a new set of both, in order (a LinkedHashSet). */
    public static LinkedHashSet T3(Set set, Iterable elements) {
        // {1, 2} plus [2, 3] gives {1, 2, 3}: duplicates are dropped and the set's own order comes
        // first.
        return (LinkedHashSet) SetsKt.plus(set, elements);
    }
}
