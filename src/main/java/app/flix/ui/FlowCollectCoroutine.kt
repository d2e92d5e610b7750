/*
 * Suspending task that watches vm's first visible index paired with listState's value, drops
 * repeats, and waits until the pair holds steady for 150 ms before handing it to a
 * PrefetchCollector. The threshold, context and three last-prefetch states pass through to that
 * collector unchanged. Collection keeps running until the coroutine is cancelled.
 */
package app.flix.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.State as StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

internal class FlowCollectCoroutine(
    private val vm: LazyListState,
    private val listState: StateHolder<*>,
    private val thresholdItems: Int,
    private val context: Context,
    private val lastPrefetchedFirstIndex: StateHolder<*>,
    private val lastPrefetchTime: StateHolder<*>,
    private val lastPrefetchTotalItemsCount: StateHolder<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = snapshotFlow { vm.firstVisibleItemIndex to listState.value }
            .distinctUntilChanged()
            .debounce(150L)
        flow.collect(
            PrefetchCollector(
                thresholdItems,
                context,
                lastPrefetchedFirstIndex,
                lastPrefetchTime,
                lastPrefetchTotalItemsCount
            )
        )
    }
}
