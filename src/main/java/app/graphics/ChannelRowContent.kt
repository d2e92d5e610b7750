/*
 * Draws one line of the channel-order list as a selectable card. The caller owns which row is
 * selected; the row only turns its 1-based number into 0-based target positions for moves and
 * forwards hide and done to the caller.
 */
package app.graphics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import widgets.SelectableCard

/**
 * One row of the settings channel order: "[number]. [name]"; a click selects it. The selected row
 * offers Up / Down ([onMove] with the new 0-based position), Hide ([onHide] true) and Done
 * ([onClearSelection]).
 */
@Composable
@JvmName("channelRow")
fun ChannelRowContent(
    number: Int,
    name: String,
    selected: Boolean,
    onClick: () -> Unit,
    onClearSelection: () -> Unit,
    onMove: (Int) -> Unit,
    onHide: (Boolean) -> Unit,
) {
    // A selected row is drawn in the focused surface colour, which sets it apart from the plain
    // rows while its buttons are in use.
    SelectableCard(
        Modifier.fillMaxWidth(), onClick, RoundedCornerShape(8.dp),
        if (selected) AppColors.SurfaceFocused else AppColors.Surface, AppColors.SurfaceFocused, AppColors.TextPrimary,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The weight gives the text whatever width the buttons leave, and maxLines = 1 stops a
            // long name from making the row taller.
            Text("$number. $name", Modifier.weight(1f).padding(end = 8.dp), maxLines = 1)
            if (selected) {
                // number is 1-based, positions are 0-based.
                TextButton({ onMove((number - 2).coerceAtLeast(0)) }) { Text("Up") }
                // Down passes number itself, which is the current position plus one, e.g. row 3
                // (position 2) targets position 3.
                TextButton({ onMove(number) }) { Text("Down") }
                // Hide always passes true; this row has no way to unhide a channel.
                TextButton({ onHide(true) }) { Text("Hide") }
                TextButton(onClearSelection) { Text("Done") }
            }
        }
    }
}
