/*
 * Returns a content builder that shows one of three looks, chosen by variant, all reading or
 * writing one shared MutableState. Variant 0 shows a recently-watched header whose clear action
 * sets the state to true. Variant 1 shows a seek badge built from a SeekOffset held in the state.
 * Any other variant shows a reorder hint whose text and color depend on whether the state holds a
 * String.
 */
package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppColors as ThemeColors
import app.player2.SeekState as SeekOffset

// The receiver is unused, so one content builder serves both list items and animated overlays.
fun <S> ContinueHeaderContent(variant: Int, state: MutableState<Any?>): @Composable S.() -> Unit = {
    when (variant) {
        0 -> {
            // Remembered so recomposition keeps the same click lambda, which only writes true into
            // the shared state.
            val onClearAll = remember { { state.value = true } }
            SectionHeader("Pick up where you left off", "Recently Watched", "Clear all", onClearAll)
        }
        1 -> {
            // A null state falls back to a zero delta, which shows as +0s with the forward icon.
            val offsetMs = (state.value as SeekOffset?)?.delta ?: 0L
            val sign = if (offsetMs >= 0L) "+" else "\u2212"
            // Integer division drops sub-second milliseconds, so -95500 gives the minus sign, 95
            // seconds, 1 minute and 35 left over, and the label reads −1m 35s.
            val seconds = Math.abs(offsetMs) / 1000
            val minutes = seconds / 60L
            val remainder = seconds % 60L
            // A whole number of minutes drops the seconds part, so 120000 gives +2m, and under a
            // minute shows only seconds, so 45000 gives +45s.
            val label = sign + (if (minutes == 0L) "${remainder}s" else if (remainder == 0L) "${minutes}m" else "${minutes}m ${remainder}s")
            Box(Modifier.background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(12.dp)).padding(horizontal = 20.dp, vertical = 12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(if (offsetMs >= 0L) Icons.Filled.FastForward else Icons.Filled.FastRewind, null, Modifier.size(24.dp), Color.White)
                    Spacer(Modifier.width(8.dp))
                    Text(label, color = Color.White, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
                }
            }
        }
        else -> {
            // A non-null String in the state marks a category as picked up, which switches both
            // the hint text and its color to the moving mode.
            val hint = if ((state.value as String?) != null) "Up/Down to move  \u00b7  Left/Right to the top or bottom  \u00b7  OK to drop" else "Press OK on a category to pick it up  \u00b7  hold OK to rename or hide it"
            Text(hint, Modifier.padding(horizontal = 10.dp, vertical = 4.dp), if ((state.value as String?) != null) ThemeColors.Accent else ThemeColors.TextHint, style = MaterialTheme.typography.bodySmall)
        }
    }
}
