/*
 * Supplies the player overlay's building blocks: action tiles, round buttons, two seek bars, the
 * now/next programme lines and the speed text. ProgressBar takes a ready fraction, while SeekBar
 * derives one from the playback position flow and turns drags back into milliseconds. Both disable
 * dragging while the duration is not positive. Focus is wired from outside: callers pass
 * requesters, and SeekBar sends Down to the requester it is given.
 */
package app.player2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.player.state.PlaybackPosition
import com.brivetor.streamla.domain.model.EpgProgram
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow
import theme.AppColors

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
    // width and height are plain Floats turned into dp here; for example, 120f by 80f gives a
    // 120.dp by 80.dp tile.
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
            // color is a Color's packed value held as a Long; toULong restores the bits, so
            // passing Color.Red.value.toLong() tints the icon red.
            Icon(icon, contentDescription = label, tint = Color(color.toULong()))
            Text(label, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelMedium)
            // Without a subtitle the tile holds only the icon and the label.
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
    // Out-of-range progress is clamped: 1.3 shows a full bar and -0.2 an empty one.
    Slider(
        value = progress.coerceIn(0f, 1f),
        onValueChange = onSeek,
        modifier = modifier,
        enabled = durationMs > 0L,
        onValueChangeFinished = onSeekFinished,
    )
}

/**
 * A round overlay button of [size] with its [icon] ([iconSize], tinted [tint]) and, when given, a
 * [label] beneath; [focusRequester], when given, lets other controls move focus onto it.
 */
@Composable
internal fun OverlayButton(
    icon: ImageVector,
    contentDescription: String,
    modifier: Modifier = Modifier,
    size: Dp = 44.dp,
    iconSize: Dp = 24.dp,
    label: String? = null,
    tint: Color = AppColors.TextPrimary,
    focusRequester: FocusRequester? = null,
    onClick: () -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The requester is added before size only when one is given, so buttons without one skip
        // focusRequester.
        Surface(
            onClick = onClick,
            modifier = (if (focusRequester != null) modifier.focusRequester(focusRequester) else modifier).size(size),
            shape = CircleShape,
            color = Color.White.copy(alpha = 0.12f),
        ) {
            Box(contentAlignment = Alignment.Center) {
                // The icon is sized apart from the circle; by default a 24.dp icon is centred in a
                // 44.dp button.
                Icon(icon, contentDescription = contentDescription, tint = tint, modifier = Modifier.size(iconSize))
            }
        }
        // The label sits outside the Surface, so it needs its own tap detector to reach onClick;
        // keying pointerInput on onClick restarts the detector when the callback changes.
        if (label != null) {
            // A tap on the label presses the button too.
            Text(
                label, Modifier.pointerInput(onClick) { detectTapGestures { onClick() } },
                color = AppColors.TextSecondary, maxLines = 1, style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * The overlay's seek bar over the player's [progress]; [pendingMs], when set, is shown instead of
 * the playing position. Dragging seeks through [onSeek] (milliseconds). The bar takes focus from
 * [focusRequester] and hands "down" to [downFocus].
 */
@Composable
internal fun SeekBar(
    progress: StateFlow<PlaybackPosition>,
    pendingMs: Long?,
    onSeek: (Long) -> Unit,
    focusRequester: FocusRequester,
    downFocus: FocusRequester,
) {
    // Collecting here recomposes the bar on each new position from the flow.
    val playback by progress.collectAsState()
    val durationMs = playback.durationMs
    val positionMs = pendingMs ?: playback.positionMs
    // Example: 30000 of 120000 ms shows 0.25, and dragging to 0.5 calls onSeek(60000); with a zero
    // duration the bar shows 0 instead of dividing by zero, and it is disabled.
    Slider(
        value = if (durationMs > 0L) (positionMs.toFloat() / durationMs).coerceIn(0f, 1f) else 0f,
        onValueChange = { onSeek((it * durationMs).toLong()) },
        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester).focusProperties { down = downFocus },
        enabled = durationMs > 0L,
    )
}

/** The programme on now (with its times) and the one after it; a missing programme is left out. */
@Composable
internal fun EpgNowNext(now: EpgProgram?, next: EpgProgram?) {
    // Remembered, so the formatter is built once per composition; HH:mm gives 24-hour times in the
    // default locale and time zone.
    val format = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (now != null) {
            // Example: a programme from 20:00 to 21:30 reads "Now  20:00 - 21:30" followed by its
            // title.
            Text(
                "Now  ${format.format(Date(now.startTime))} - ${format.format(Date(now.endTime))}  ${now.title}",
                color = AppColors.TextPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        if (next != null) {
            // The next programme shows only its start time.
            Text(
                "Next  ${format.format(Date(next.startTime))}  ${next.title}",
                color = AppColors.TextSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** A playback speed as shown on the speed button: 1.0 -> "1x", 1.25 -> "1.25x". */
internal fun formatSpeed(speed: Float): String =
    if (speed % 1f == 0f) "${speed.toInt()}x" else "${speed}x"
