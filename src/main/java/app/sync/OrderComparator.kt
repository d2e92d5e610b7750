/*
 * Compares saved positions, and missing names get Int.MAX_VALUE, so they tie with each other.
 * Example: with index {b=0}, sorting [a, b] gives [b, a].
 */
package app.sync

/**
 * Orders names by their place in a saved order ([index], name to position); names it lacks come
 * last. Kind 0 orders live folder keys, 1 category names.
 */
class OrderComparator(private val index: Map<String, Int>, private val kind: Int) : Comparator<String> {
    override fun compare(first: String, second: String): Int =
        (index[first] ?: Int.MAX_VALUE).compareTo(index[second] ?: Int.MAX_VALUE)
}
