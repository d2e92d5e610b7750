/*
 * Jumps the lazy list back to its first item without animation, ignoring any failure.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyListState

internal class RefreshCoroutine(
    private val refresher: LazyListState
) {
    suspend fun run() {
        try {
            refresher.scrollToItem(0)
        } catch (t: Throwable) {
        }
    }
}
