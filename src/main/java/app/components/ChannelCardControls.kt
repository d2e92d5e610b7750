/*
 * Draws a row of icon buttons for a card in edit mode: a back arrow, an optional close button and
 * a forward arrow. Each button only forwards its click to the caller's callback; the row does no
 * moving or removing itself.
 */
package app.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Edit-mode controls over a channel card: move it back or forward one place, and remove it when
 * [showRemove] is set.
 */
@Composable
fun ChannelCardControls(
    onMoveBack: () -> Unit,
    onMoveForward: () -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
    showRemove: Boolean = true,
) {
    Row(modifier) {
        // The auto-mirrored arrows flip in right-to-left layouts, so back still points toward the
        // start of the row.
        IconButton(onClick = onMoveBack) {
            // The text strings are the content descriptions that accessibility services read out.
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "Move back", tint = Color.White)
        }
        // When showRemove is false, the close button is left out of the composition entirely, so
        // the two arrows sit next to each other.
        if (showRemove) {
            IconButton(onClick = onRemove) {
                Icon(Icons.Filled.Close, "Remove", tint = Color.White)
            }
        }
        IconButton(onClick = onMoveForward) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "Move forward", tint = Color.White)
        }
    }
}
