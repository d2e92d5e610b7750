/*
 * Composable that draws a bold white FLIX label in headlineMedium style, with a linear gradient
 * between the two theme Flix colors.
 */
package app.flix.ui

import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import theme.AppColors as ThemeColors
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal object TvCardLambda : @Composable (Any?, Boolean) -> Unit {
    @Composable
    override fun invoke(p1: Any?, p2: Boolean) {
        // withBrushBackground comes after padding in the modifier chain, so it acts on the area
        // inside the 12dp by 4dp padding.
        Text(
            text = "FLIX",
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .withBrushBackground(
                    brush = Brush.linearGradient(
                        colors = listOf(ThemeColors.flixGradientStart, ThemeColors.flixGradientEnd)
                    )
                ),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineMedium
        )
    }
}
