/*
 * Static Java access to eleven Kotlin collection functions. Each forwards its arguments, and u4
 * also fills in a null prefix or postfix.
 */
package z2;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/**
 * Static members R8 gathered here from kotlin.collections (CollectionsKt); each forwards to the
 * function it stands for.
 */
public final class q_2 {
    private q_2() {
    }

    /** CollectionsKt.plus(iterable, elements): a new list of both, in order (an ArrayList). */
    public static java.util.ArrayList z4(Iterable iterable, Iterable elements) {
        // [1, 2] plus [3] gives [1, 2, 3].
        return (java.util.ArrayList) CollectionsKt.plus(iterable, elements);
    }

    /** CollectionsKt.distinct(iterable): first occurrences, in order. */
    public static List i4(Iterable iterable) {
        // [3, 1, 3, 2] gives [3, 1, 2].
        return CollectionsKt.distinct(iterable);
    }

    /** CollectionsKt.firstOrNull(list): null when empty. */
    public static Object p4(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** CollectionsKt.sortedWith(iterable, comparator). */
    public static List E4(Iterable iterable, Comparator comparator) {
        // The sort is stable: elements the comparator calls equal keep their order.
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** CollectionsKt.joinToString(iterable, separator, prefix, postfix) with the defaults for what is null. */
    public static String u4(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int mask) {
        // A limit of -1 never truncates, so the ... is never shown; [1, 2, 3] with ", " and null
        // ends gives 1, 2, 3.
        return kotlin.collections.CollectionsKt.joinToString(iterable, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }

    /** CollectionsKt.take(iterable, n). */
    public static List F4(Iterable iterable, int n) {
        // An n past the size returns every element; a negative n throws IllegalArgumentException.
        return kotlin.collections.CollectionsKt.take(iterable, n);
    }

    /** CollectionsKt.first(list). */
    public static Object n4(List list) {
        // An empty list throws NoSuchElementException, unlike p4.
        return kotlin.collections.CollectionsKt.first(list);
    }

    /** CollectionsKt.toSet(iterable): the distinct elements, in order. */
    public static Set M4(Iterable iterable) {
        // [2, 1, 2] gives {2, 1}.
        return CollectionsKt.toSet(iterable);
    }

    /** CollectionsKt.singleOrNull(list): the only element, else null. */
    public static Object C4(List list) {
        // [x] gives x; an empty list or a list of two elements gives null.
        return CollectionsKt.singleOrNull(list);
    }

    /** CollectionsKt.sorted(iterable): in natural order. */
    public static List D4(Iterable iterable) {
        // Elements must be Comparable: [3, 1, 2] gives [1, 2, 3].
        return CollectionsKt.sorted(iterable);
    }

    /** CollectionsKt.asSequence(iterable). */
    public static kotlin.sequences.Sequence g4(Iterable iterable) {
        // The sequence is lazy and walks the iterable each time it is iterated.
        return CollectionsKt.asSequence(iterable);
    }
}
