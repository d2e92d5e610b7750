package app.flix.ui

/** Applies [transform] to an index and the item at that index in [items]. */
internal class IndexedMapper(
    private val kind: Int,
    private val items: List<Any?>,
    private val transform: (Int, Any?) -> Any?,
) : (Any?) -> Any? {
    private fun invokeAt(p1: Int): Any? = transform(p1, items[p1])

    /**
     * The argument must be a Number; fractional values are truncated to an index, and an index
     * outside [items] throws.
     */
    override fun invoke(p1: Any?): Any? = invokeAt((p1 as Number).toInt())
}
