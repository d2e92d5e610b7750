/*
 * Draws a round icon button whose backdrop and icon colour follow a selected flag, so a row of
 * these buttons can show the chosen option.
 */
package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import theme.AppColors

/**
 * Round icon button of the settings sections: a selected button sits on the focused surface and
 * takes the accent colour unless [tint] is given.
 */
@Composable
fun CaptionsSettingsSections(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier,
    selected: Boolean,
    tint: Color?,
    iconSize: Dp,
) {
    // The circle is transparent when not selected, so only the chosen button shows a surface.
    IconButton(
        onClick = onClick,
        modifier = modifier.background(if (selected) AppColors.SurfaceFocused else Color.Transparent, CircleShape),
    ) {
        // A non-null tint overrides both selection colours; otherwise an unselected icon uses
        // TextSecondary.
        Icon(icon, contentDescription, Modifier.size(iconSize), tint ?: if (selected) AppColors.Accent else AppColors.TextSecondary)
    }
}
