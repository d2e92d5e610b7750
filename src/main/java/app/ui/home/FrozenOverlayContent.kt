/*
 * Two composables for the home screen: a favourite-button label whose text and colour follow the
 * favourite flag, and an overlay that shows a clock above a message. The overlay keeps a timestamp
 * that a coroutine refreshes every second and formats it as hours and minutes. It places its
 * column using a repeating 0-to-1 animation progress scaled by maxWidth and maxHeight, so it must
 * be called inside a BoxWithConstraints.
 */
package app.ui.home

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.AppColors as ThemeColors

@Composable
fun RowScope.FavouriteButtonLabel(isFavourite: Boolean) {
    Text(
        if (isFavourite) "Remove from Favourites" else "Add to Favourites",
        color = if (isFavourite) ThemeColors.Favourite else ThemeColors.Accent,
    )
}

@Composable
fun BoxWithConstraintsScope.FrozenOverlayContent(frozen: Boolean) {
    // The clock and message drift slowly across the screen to avoid burn-in.
    val drift = rememberInfiniteTransition("burnInDrift")
    // Progress rises linearly from 0 to 1 over 60 seconds and then runs back, so one full sweep
    // and return takes 120 seconds.
    val jitter by drift.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(60000, easing = LinearEasing), RepeatMode.Reverse),
        label = "burnInDriftProgress",
    )
    // The formatter is built once per composition and uses the device's default locale.
    val fmt = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    val nowMs = remember { mutableStateOf(System.currentTimeMillis()) }
    // The Unit key starts this loop only once, and Compose cancels it when the overlay leaves the
    // composition.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1_000)
            nowMs.value = System.currentTimeMillis()
        }
    }
    // This runs again on every one-second tick, but the visible text only changes when the minute
    // rolls over.
    val clockText = remember(nowMs.value) { fmt.format(Date(nowMs.value)) }
    // The 296dp is held back from the width. For example, a width of 960dp gives 664dp of drift,
    // so x ranges from 48dp to 712dp. Any width below 296dp gives 0, which pins x at 48dp.
    val maxDrift = (maxWidth - 296.dp).coerceAtLeast(0.dp)
    val driftX = 48.dp + jitter * maxDrift
    // Y moves from 30% to 55% of the height. For example, a height of 540dp gives a range from
    // 162dp to 297dp.
    val driftY = maxHeight * 0.3f + jitter * (maxHeight * 0.25f)
    Column(Modifier.offset(x = driftX, y = driftY)) {
        Text(
            clockText,
            color = Color.Gray.copy(alpha = 0.85f),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.displayLarge,
        )
        Spacer(Modifier.height(8.dp))
        // When frozen is true, an extra first line is added above the shared prompt.
        val msg =
            if (frozen) "Channel frozen\nPress any button to continue" else "Press any button to continue"
        Text(
            msg,
            color = ThemeColors.SecondaryText,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
