/*
 * Shows an icon inside Material 3's IconButton, passing the caller's modifier and enabled flag
 * straight through.
 */
package controls

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** A round icon-only button of the settings screen; greyed out and inert while not enabled. */
@Composable
fun SettingsIconButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        // contentDescription is what screen readers announce, since the button has no text.
        Icon(icon, contentDescription = contentDescription)
    }
}
