package app.sync

import androidx.compose.foundation.lazy.LazyListScope
import app.graphics.SelectorLambda
import ui.navigation.FlixScreenLambda
import app.ui3.ContentRenderer
import kotlin.jvm.internal.Lambda

// One lambda class shared by several call sites; `kind` picks the behaviour:
// 0 and 1 report saving progress, 8 fills a LazyRow, every other kind maps an
// item index through `callback`.
internal class LazyListBuilder(
    @JvmField val callback: Function1<Any?, Any>,
    @JvmField val items: List<Any?>,
    @JvmField val kind: Int
) : Lambda<Any>(1), Function1<Any?, Any> {

    /**
     * This form always builds kind 8, the LazyRow filler, with the callback as the per-item
     * content.
     */
    constructor(items: List<Any?>, callback: Function1<Any?, Any>) : this(callback, items, 8)

    fun itemAt(index: Int): Any = callback(items[index])

    fun reportSaving(saved: Int) {
        callback(DownloadProgress(state = DownloadState.SAVING, current = saved, total = items.size))
    }

    override fun invoke(p1: Any?): Any = when (kind) {
        0, 1 -> {
            // The argument is the number of items saved so far; the total is always the size of
            // items.
            reportSaving((p1 as Number).toInt())
            Unit
        }
        8 -> {
            val scope = p1 as LazyListScope
            val size = items.size
            // The key and content type lambdas are kinds 6 and 7, so each maps an index through
            // its selector.
            val key = LazyListBuilder(SelectorLambda.s, items, 6)
            val contentType = LazyListBuilder(SelectorLambda.t, items, 7)
            val itemContent = FlixScreenLambda(items, 1, callback)
            val content = ContentRenderer(-632812321, itemContent, true)
            // Each item's key and content type come from the lambdas above for the same index.
            scope.items(size, key, contentType, content)
            Unit
        }
        else -> itemAt((p1 as Number).toInt())
    }
}
