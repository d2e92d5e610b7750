/*
 * Draws the app's name in bold with the primary text colour; fontSize has no default, so every
 * caller must choose the size.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import theme.AppColors

/** The app's name as its word mark, at [fontSize]. */
@Composable
fun AppLogo(modifier: Modifier = Modifier, fontSize: TextUnit) {
    Text("StreamLa", modifier, AppColors.TextPrimary, fontSize = fontSize, fontWeight = FontWeight.Bold)
}
