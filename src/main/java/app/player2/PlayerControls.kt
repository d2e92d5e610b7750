package app.player2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * A player action tile of [width] x [height] dp: the icon tinted [color] (packed Color value) over
 * the label and, when given, a subtitle line.
 */
@Composable
internal fun ActionButton(
    icon: ImageVector,
    label: String,
    width: Float,
    height: Float,
    enabled: Boolean,
    color: Long,
    subtitle: String?,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.size(width.dp, height.dp).focusRequester(focusRequester),
        shape = RoundedCornerShape(12.dp),
        color = Color.White.copy(alpha = 0.12f),
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Icon(icon, contentDescription = label, tint = Color(color.toULong()))
            Text(label, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelMedium)
            if (subtitle != null) {
                Text(subtitle, color = Color.White.copy(alpha = 0.7f), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/**
 * The seek bar: [progress] is the played fraction (0..1); dragging reports fractions to [onSeek]
 * and the release to [onSeekFinished]. Streams of unknown length ([durationMs] <= 0) can't be
 * dragged.
 */
@Composable
internal fun ProgressBar(
    progress: Float,
    durationMs: Long,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Slider(
        value = progress.coerceIn(0f, 1f),
        onValueChange = onSeek,
        modifier = modifier,
        enabled = durationMs > 0L,
        onValueChangeFinished = onSeekFinished,
    )
}
