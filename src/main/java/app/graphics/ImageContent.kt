/*
 * Forwards an icon, its description, click handler, selection flag, optional tint and size
 * unchanged to CaptionsSettingsSections.
 */
package app.graphics

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import app.ui.home.CaptionsSettingsSections

@Composable
internal fun ImageContent(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier,
    selected: Boolean,
    tint: Color?,
    iconSize: Dp
) {
    // A null tint is passed through as null and not replaced here.
    CaptionsSettingsSections(
        icon,
        contentDescription,
        onClick,
        modifier,
        selected,
        tint,
        iconSize
    )
}
