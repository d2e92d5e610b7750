package app.sync

import kotlin.jvm.internal.Ref.IntRef

/** Forwards each batch to [source] and adds its size to the shared counter. */
internal class ItemCountCollector(
    private val source: suspend (List<Any>) -> Unit,
    private val counter: IntRef,
    private val onProgress: ((Int) -> Unit)?
) : suspend (List<Any>) -> Unit {
    /**
     * The count grows only after source returns, so a batch that throws is never counted.
     */
    override suspend fun invoke(items: List<Any>) {
        source(items)
        counter.element += items.size
        onProgress?.invoke(counter.element)
    }
}
