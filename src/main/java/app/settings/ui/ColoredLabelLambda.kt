/*
 * Draws a small colored swatch followed by a text label in one vertically centered row. invoke
 * picks the swatch shape from variant and hands it to Label, which does all the drawing.
 */
package app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// ColoredLabelLambda -- renders a Row with a colored swatch Box and a plain label Text;
// the variant picks the swatch shape.

internal class ColoredLabelLambda(
    private val variant: Int,
    private val color: Long,
    private val label: String
) {

    @Composable
    operator fun invoke() {
        // Only variant 0 gets a circle; every other value, negative ones included, gets the
        // rounded square.
        when (variant) {
            0 -> Label(CircleShape)
            else -> Label(RoundedCornerShape(2))
        }
    }

    @Composable
    private fun Label(swatchShape: Shape) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // color is cut to its low 32 bits and read as ARGB, so 0xFF000000L gives opaque black;
            // RoundedCornerShape(2) rounds by 2 percent of the 14.dp side, about 0.28.dp.
            Box(
                Modifier
                    .size(14.dp)
                    .background(Color(color.toInt()), swatchShape)
            )
            Spacer(Modifier.width(6.dp))
            Text(text = label)
        }
    }
}
