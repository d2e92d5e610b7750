package z2;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Static members R8 gathered here from kotlin.collections (CollectionsKt); each forwards to the
 * function it stands for.
 */
public final class n_2 {
    private n_2() {
    }

    /** CollectionsKt.flatten(iterables): the elements of each, in order. */
    public static List N3(Iterable iterables) {
        return CollectionsKt.flatten(iterables);
    }

    /** CollectionsKt.listOfNotNull(elements): the elements that aren't null, in order. */
    public static List M3(Object[] elements) {
        return CollectionsKt.listOfNotNull(elements);
    }

    /** CollectionsKt.collectionSizeOrDefault(iterable, default): the size of a collection, else the default. */
    public static int y3(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
