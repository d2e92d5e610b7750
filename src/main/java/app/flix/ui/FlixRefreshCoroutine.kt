/*
 * Suspending task that scrolls the list back to its first item and discards any failure the scroll
 * throws.
 */
package app.flix.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class FlixRefreshCoroutine(
    private val vm: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            vm.scrollToItem(0)
        }
    }
}
