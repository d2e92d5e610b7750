/*
 * Runs one drag gesture inside a pointer-input scope. It waits for a first down and follows that
 * pointer until its movement, measured by the drag direction's deltaChange, reaches the touch
 * slop. It then reports the start position and the movement beyond the slop, and hands later moves
 * to dragPointer. Callers get onSelected once, onEmit for the first and each later move, then
 * onEnd or onFinish. If the pointer lifts or its change is consumed before the slop is passed, no
 * callback runs.
 */
package app.ui5

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChange

class PlaybackSelector(
    val onSelected: (Offset) -> Unit,
    val onEmit: (PointerInputChange, Offset) -> Unit,
    val onEnd: () -> Unit,
    val onFinish: () -> Unit,
) {
    suspend operator fun invoke(scope: AwaitPointerEventScope) {
        // Passing false lets a down that is already consumed still start the gesture.
        val down = scope.awaitFirstDown(false)
        var overSlop = Offset.Zero
        var dragChange: PointerInputChange?
        do {
            dragChange = null
            val pointerId = down.id
            val config = dragDirection
            if (!isPointerUp(scope.currentEvent, pointerId)) {
                val touchSlop = pointerSlop(scope.viewConfiguration, down.type)
                var pointer = pointerId
                var totalOffset = Offset.Zero
                // Follow the pointer until it moves past the touch slop or the gesture is cancelled
                while (true) {
                    val event = scope.awaitPointerEvent(PointerEventPass.Main)
                    val change = event.changes.firstOrNull { it.id == pointer }
                    if (change == null || change.isConsumed) break
                    if (change.changedToUpIgnoreConsumed()) {
                        // When the tracked pointer lifts, tracking moves to another pointer still
                        // pressed. With none pressed, the gesture ends without a drag.
                        val otherDown = event.changes.firstOrNull { it.pressed } ?: break
                        pointer = otherDown.id
                    } else {
                        // Movement accumulates from previousPosition to position, so moves of
                        // (3,0) and (5,0) give (8,0).
                        totalOffset += change.position - change.previousPosition
                        if (config.deltaChange(totalOffset) < touchSlop) {
                            // Below the slop, it waits for the Final pass so other handlers can
                            // consume the change first. If one did, this gesture gives up.
                            scope.awaitPointerEvent(PointerEventPass.Final)
                            if (change.isConsumed) break
                        } else {
                            // Past the slop, the movement beyond it becomes overSlop for the first
                            // onEmit.
                            val postSlop = config.postSlopOffset(totalOffset, touchSlop)
                            change.consume()
                            overSlop = postSlop
                            if (change.isConsumed) {
                                dragChange = change
                                break
                            }
                            totalOffset = Offset.Zero
                        }
                    }
                }
            }
        } while (dragChange != null && !dragChange.isConsumed)

        if (dragChange != null) {
            onSelected(dragChange.position)
            onEmit(dragChange, overSlop)
            // Later moves of the same pointer are reported with their own position change and
            // consumed.
            val completed = scope.dragPointer(dragChange.id) { change ->
                onEmit(change, change.positionChange())
                change.consume()
            }
            // A false result from dragPointer calls onEnd, and a true one calls onFinish.
            if (!completed) {
                onEnd()
            } else {
                onFinish()
            }
        }
    }
}
