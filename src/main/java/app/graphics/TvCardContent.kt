/*
 * The icon always draws at 20 dp whatever boxSize is, so boxSize only sets the empty space around
 * it; for example, 48 dp leaves 14 dp on each side.
 */
package app.graphics

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors as ThemeColors

/** Icon centred in a box of [boxSize]; without an explicit [tint] it follows the card's focus. */
@Composable
internal fun TvCardContent(
    boxSize: Dp,
    tint: Color?,
    icon: ImageVector,
    contentDescription: String,
    focused: Boolean
) {
    Box(
        modifier = Modifier.size(boxSize),
        contentAlignment = Alignment.Center
    ) {
        // Any non-null tint is used regardless of focus; only a null tint falls back to
        // TextPrimary when focused and TextSecondary otherwise.
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(20.dp),
            tint = tint ?: if (focused) ThemeColors.TextPrimary else ThemeColors.TextSecondary
        )
    }
}
