/*
 * Draws a seek bar as three boxes stacked at the start-centre of a BoxWithConstraints: a
 * full-width translucent track, a filled part in the active or inactive progress colour, and a
 * white circular thumb. The fill and the thumb are both placed from one value, targetWidth, so the
 * fill always ends under the thumb's centre.
 */
package app.player2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors as ThemeColors

// Track, filled part and thumb of the seek bar; the thumb gets a border while active.
@Composable
internal fun BoxWithConstraintsScope.BoxWithConstraintsBars(thumbSize: Dp, ratio: Float, isActive: MutableState<Boolean>) {
    // The thumb can travel only maxWidth minus its own size, which keeps it inside the box; for
    // example, maxWidth 300.dp, thumb 20.dp and ratio 0.5 give 140.dp. The ratio is not clamped
    // here.
    val targetWidth = (maxWidth - thumbSize) * ratio
    val trackColor = if (isActive.value) ThemeColors.ProgressActive else ThemeColors.ProgressInactive
    Box(
        modifier = Modifier.fillMaxWidth(1f).height(4.dp).align(Alignment.CenterStart)
            .clip(RoundedCornerShape(2.dp)).background(Color.White.copy(alpha = 0.2f)),
    )
    // Half a thumb plus targetWidth ends the fill at the thumb's centre, which is 10 + 140 =
    // 150.dp in the example above.
    Box(
        modifier = Modifier.width(thumbSize / 2f + targetWidth).height(4.dp).align(Alignment.CenterStart)
            .clip(RoundedCornerShape(2.dp)).background(trackColor),
    )
    // The offset moves the thumb's left edge to targetWidth.
    Box(
        modifier = Modifier.offset(targetWidth, 0.dp).size(thumbSize).align(Alignment.CenterStart)
            .clip(CircleShape).background(Color.White)
            .then(if (isActive.value) Modifier.border(2.dp, ThemeColors.FocusBorder, CircleShape) else Modifier),
    )
}
