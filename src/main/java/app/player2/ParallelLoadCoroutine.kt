package app.player2

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Drag handling of the seek bar: the horizontal pointer position relative to the bar's width
 * is passed to [onSeek]; [onSeekFinished] is called when the drag ends or is cancelled.
 */
private suspend fun PointerInputScope.parallelLoadCoroutine(
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
) {
    // The ratio is not clamped; dragging past either edge gives values below 0 or above 1.
    detectDragGestures(
        onDragStart = { offset -> onSeek(offset.x / size.width) },
        onDragEnd = { onSeekFinished() },
        onDragCancel = { onSeekFinished() },
        onDrag = { change, _ -> onSeek(change.position.x / size.width) },
    )
}
