/*
 * Draws one category's reorder-and-rename controls from plain text buttons. It keeps no state of
 * its own: whether the extra actions show and whether rename is under way come from the caller
 * through expanded and isEnabled, and every button only reports back through its callback.
 */
package app.graphics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * One category of an ordered list: its [name] (a click opens or closes its other actions), Up and
 * Down ([onClick] with true for up); opened, Move to top and Move to bottom ([onToggle] with true
 * for the top), Rename ([onRename], then [onEdit]; Cancel rename, [onCancelEdit], while [isEnabled]
 * marks it as the one being renamed) and Reset name ([onReset]).
 */
@Composable
fun CategoryRow(
    name: String,
    isEnabled: Boolean,
    onToggle: (Boolean) -> Unit,
    onClick: (Boolean) -> Unit,
    onEdit: () -> Unit,
    onCancelEdit: () -> Unit,
    onRename: () -> Unit,
    onReset: () -> Unit,
    expanded: Boolean,
    onCollapse: () -> Unit,
    onExpand: () -> Unit,
) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A tap on the name calls onCollapse or onExpand depending on the current expanded
            // flag; nothing changes on screen until the caller passes a new value.
            Text(name, Modifier.weight(1f).clickable { if (expanded) onCollapse() else onExpand() })
            TextButton(onClick = { onClick(true) }) { Text("Up") }
            TextButton(onClick = { onClick(false) }) { Text("Down") }
        }
        // The second row exists only while expanded, so a collapsed row offers just Up and Down.
        if (expanded) {
            Row {
                TextButton(onClick = { onToggle(true) }) { Text("Move to top") }
                TextButton(onClick = { onToggle(false) }) { Text("Move to bottom") }
                if (isEnabled) {
                    // While isEnabled is true, Cancel rename takes the place of Rename, so this
                    // row cannot start a second rename on top of the first.
                    TextButton(onClick = onCancelEdit) { Text("Cancel rename") }
                } else {
                    // One click runs onRename and then onEdit, always in that order.
                    TextButton(onClick = { onRename(); onEdit() }) { Text("Rename") }
                }
                TextButton(onClick = onReset) { Text("Reset name") }
            }
        }
    }
}
