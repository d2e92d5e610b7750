/*
 * Forwards its arguments by position to ProgressBar and adds nothing of its own.
 */
package app.player2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun PlayerOverlayWrapper(
    progress: Float,
    durationMs: Long,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    modifier: Modifier = Modifier,
) = ProgressBar(progress, durationMs, onSeek, onSeekFinished, modifier)
