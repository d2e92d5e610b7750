package components

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppColors

/**
 * The highlight behind the icon of a selected card: a soft disc in the style's colour.
 */
object SelectionEffect {
    /** The standard highlight, in the accent colour. */
    val Default: Color = AppColors.Accent

    /** [modifier] with the highlight of [style] drawn behind the content. */
    fun modifier(modifier: Modifier, style: Color): Modifier =
        modifier.background(style.copy(alpha = 0.25f), CircleShape)
}
