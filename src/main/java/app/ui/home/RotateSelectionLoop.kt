/*
 * Advances selectedIndex every nine seconds, wrapping after the last item; with three items it
 * cycles 0, 1, 2, 0. Paused is checked only once, before the loop starts.
 */
package app.ui.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RotateSelectionLoop(
    private val items: List<*>,
    private val paused: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (this.items.size <= 1) return

        if (this.paused.value) return

        while (true) {
            delay(9000L)

            // Rotate to next item, wrapping around
            this.selectedIndex.value = (this.selectedIndex.value + 1) % this.items.size
        }
    }
}
