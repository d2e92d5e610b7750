package app.flix.ui

/** Applies [transform] to an index and the item at that index in [items]. */
internal class IndexedMapper(
    private val kind: Int,
    private val items: List<Any?>,
    private val transform: (Int, Any?) -> Any,
) : (Int) -> Any {
    private fun invokeAt(p1: Int): Any = transform(p1, items[p1])

    /**
     * A lazy list's key or content type for the item at [p1]; an index outside [items] throws.
     */
    override fun invoke(p1: Int): Any = invokeAt(p1)
}
