/*
 * Runs a horizontal drag. It waits for a first down, then for awaitHorizontalSlop to yield the
 * change that passed the slop, consuming it and keeping the overshoot. If that yields null, it
 * returns with no callbacks. Otherwise onSelected gets the start position, and onEmit gets the
 * overshoot and then each later x movement.
 */
package app.ui5

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange

class ScrollStateUpdater(
    val onSelected: (Offset) -> Unit,
    val onEmit: (PointerInputChange, Float) -> Unit,
    val onEnd: () -> Unit,
    val onFinish: () -> Unit,
) {
    suspend operator fun invoke(workScope: AwaitPointerEventScope) {
        val down = workScope.awaitFirstDown(false)
        var overSlop = 0f
        val sp = workScope.awaitHorizontalSlop(down.id, down.type) { change, over ->
            change.consume()
            overSlop = over
        } ?: return
        onSelected(sp.position)
        onEmit(sp, overSlop)
        val completed = workScope.dragHorizontally(sp.id) { change ->
            onEmit(change, change.positionChange().x)
            change.consume()
        }
        // A true result from dragHorizontally calls onEnd, and a false one calls onFinish. This is
        // the reverse of PlaybackSelector's mapping.
        if (completed) {
            onEnd()
        } else {
            onFinish()
        }
    }
}
