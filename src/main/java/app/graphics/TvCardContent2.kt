/*
 * Renders the body of a TV card in one of two layouts, chosen by kind. Kind 0 draws a title row
 * with an optional spinner or icon, plus an optional thin progress bar. Any other kind draws a
 * square channel tile with the channel name and optional edit controls. The untyped data, state
 * and extra arguments are cast differently in each layout, so callers must pass the matching types
 * or composition throws ClassCastException. Callers invoke the instance like a composable
 * function, passing a BoxScope and a per-call focus flag.
 */
package app.graphics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.ChannelCardControls
import theme.AppColors as ThemeColors
import com.brivetor.streamla.domain.model.Channel

/**
 * focused is fixed when the card is constructed, while isFocused arrives on each call; each layout
 * combines the two differently.
 */
class TvCardContent2(
    private val data: Any?,
    private val showIcon: Boolean,
    private val focused: Boolean,
    private val state: Any?,
    private val extra: Any?,
    private val kind: Int) {

    /**
     * The suppression covers the unchecked casts of state and extra to function types in the
     * channel layout.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderCard(boxScope: BoxScope, isFocused: Boolean) {
        // Only kind 0 selects the title layout; every other value, including negative ones, falls
        // through to the channel layout.
        when (kind) {
            0 -> {
                // data: optional progress in 0..1, state: optional icon, extra: title
                val progress = data as Float?
                val icon = state as ImageVector?
                val title = extra as String
                Column(
                    modifier = Modifier.padding(horizontal = 22.dp, vertical = 14.dp)
                ) {
                    // Icon and text colours use textSecondary only when both focused and isFocused
                    // are false; either flag being true switches them to textPrimary.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // showIcon takes priority here: when it is true the spinner replaces any
                        // icon, and when it is false with a null icon nothing is drawn before the
                        // spacer.
                        if (showIcon) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                color = if (!focused && !isFocused) ThemeColors.textSecondary else ThemeColors.textPrimary,
                                strokeWidth = 2.dp,
                            )
                        } else if (icon != null) {
                            Icon(
                                imageVector = icon,
                                contentDescription = null,
                                modifier = Modifier.size(22.dp),
                                tint = if (!focused && !isFocused) ThemeColors.textSecondary else ThemeColors.textPrimary,
                            )
                        }

                        // The spacer is always drawn, so the title stays indented by 10dp even
                        // when no spinner or icon is shown.
                        Spacer(Modifier.width(10.dp))

                        // The weight depends only on the constructor's focused flag, so a per-call
                        // isFocused changes the colour but not the boldness.
                        Text(
                            text = title,
                            color = if (!focused && !isFocused) ThemeColors.textSecondary else ThemeColors.textPrimary,
                            fontSize = 16.sp,
                            fontWeight = if (focused) FontWeight.Bold else FontWeight.SemiBold,
                        )
                    }

                    // A null progress omits both the 8dp gap and the bar entirely.
                    if (progress != null) {
                        Spacer(Modifier.height(8.dp))

                        // The track is a fixed 120dp wide, drawn in 30 percent white.
                        Box(
                            Modifier
                                .width(120.dp)
                                .height(3.dp)
                                .background(Color.White.copy(alpha = 0.3f), RoundedCornerShape(2.dp))
                        ) {
                            // The fill fraction is clamped, so 0.25 gives 30dp, 1.4 gives the full
                            // 120dp and -0.2 gives zero width.
                            Box(
                                Modifier
                                    .fillMaxWidth(progress.coerceIn(0.0f, 1.0f))
                                    .fillMaxHeight()
                                    .background(Color.White, RoundedCornerShape(2.dp))
                            )
                        }
                    }
                }
            }
            else -> {
                // A null data value or one of another type throws here, just as mismatched state
                // or extra values do below.
                val channel: Channel = data as Channel
                val onMove = state as (Int) -> Unit
                val onRemove = extra as () -> Unit
                Column(
                    modifier = Modifier.padding(7.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The box is square, sized to the column width inside the 7dp padding.
                    Box(
                        modifier = Modifier.fillMaxWidth(1.0f).aspectRatio(1.0f)
                    ) {
                        // The channel's name and logo URL are passed together and fill the square
                        // with 9dp rounded corners.
                        ImageOrTitle(
                            channel.name,
                            channel.logoUrl,
                            Modifier.fillMaxSize(),
                            RoundedCornerShape(9.dp),
                            padding = 9.dp,
                            fontSize = 18.sp
                        )

                        // In this layout showIcon draws a small accent-coloured star in the
                        // top-right corner instead of a spinner.
                        if (showIcon) {
                            Icon(
                                imageVector = Icons.Filled.Star,
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.TopEnd).padding(3.dp).size(13.dp),
                                tint = ThemeColors.accent
                            )
                        }

                        // Overlay controls while the card is in edit mode
                        if (focused) {
                            // Keying remember on onMove rebuilds these lambdas only when a
                            // different onMove instance is passed; they call onMove with -1 and
                            // +1.
                            val moveBack = remember(onMove) { { onMove(-1) } }
                            val moveForward = remember(onMove) { { onMove(1) } }
                            // The controls are centred over the tile on a 70 percent black circle.
                            ChannelCardControls(
                                moveBack,
                                moveForward,
                                onRemove,
                                Modifier
                                    .align(Alignment.Center)
                                    .background(Color.Black.copy(alpha = 0.7f), CircleShape),
                                true
                            )
                        }
                    }

                    Spacer(Modifier.height(7.dp))

                    // Long names are cut to one line and end with an ellipsis.
                    Text(
                        text = channel.name,
                        color = ThemeColors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }

    @Composable
    operator fun invoke(boxScope: BoxScope, isFocused: Boolean) {
        // Both branches make the same call, so the real layout choice happens inside renderCard.
        when (kind) {
            0 -> renderCard(boxScope, isFocused)
            else -> renderCard(boxScope, isFocused)
        }
    }
}
