/*
 * Wraps an insertion-ordered LinkedHashSet, so duplicates are ignored and add returns false for
 * them. The Collection interface only reads. Mutation goes through this class's own methods or the
 * iterator's remove.
 */
package app.lambda

class ReadOnlyCollection : Collection<Any?> {

    @JvmField
    val delegate: MutableSet<Any?> = LinkedHashSet()

    override val size: Int get() = delegate.size
    override fun isEmpty(): Boolean = delegate.isEmpty()
    override fun contains(element: Any?): Boolean = delegate.contains(element)
    override fun containsAll(elements: Collection<Any?>): Boolean = delegate.containsAll(elements)
    override fun iterator(): MutableIterator<Any?> = delegate.iterator()

    fun add(element: Any?): Boolean {
        return delegate.add(element)
    }

    fun clear() {
        delegate.clear()
    }

    fun remove(element: Any?): Boolean {
        return delegate.remove(element)
    }

    fun removeAll(elements: Collection<Any?>): Boolean {
        return delegate.removeAll(elements)
    }

    fun retainAll(elements: Collection<Any?>): Boolean {
        return delegate.retainAll(elements)
    }
}
