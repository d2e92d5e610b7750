/*
 * Returns a box-scoped composable whose variant picks one of four fixed contents: a
 * secondary-colored note, a black Watch label with a play icon, the app logo, or a black Add a
 * playlist label with a play icon. No branch reads the focused flag passed in.
 */
package app.ui.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors as ThemeColors
import app.ui.components.AppLogo

fun TvPlaylistCards(variant: Int): @Composable BoxScope.(Boolean) -> Unit = { focused ->
    val the_modifier = Modifier
    val rowAlignment = Alignment.CenterVertically
    when (variant) {
        0 -> Text("Back to where the playlist put it", the_modifier.padding(12.dp), ThemeColors.TextSecondary, style = MaterialTheme.typography.bodyMedium)
        1 -> {
            // This is a compact call to action, and its explicit 15sp font size overrides the size
            // in the labelLarge style.
            Row(the_modifier.padding(horizontal = 26.dp, vertical = 13.dp), verticalAlignment = rowAlignment) {
                Icon(Icons.Filled.PlayArrow, null, the_modifier.size(22.dp), Color.Black)
                Spacer(the_modifier.width(9.dp))
                Text("Watch", color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
            }
        }
        2 -> AppLogo(the_modifier.padding(horizontal = 10.dp, vertical = 4.dp), 22.sp)
        else -> {
            // Any variant other than 0, 1 and 2 ends up here, with wider padding than the Watch
            // label, titleMedium type and no fixed font size.
            Row(the_modifier.padding(horizontal = 34.dp, vertical = 15.dp), verticalAlignment = rowAlignment) {
                Icon(Icons.Filled.PlayArrow, null, the_modifier.size(22.dp), Color.Black)
                Spacer(the_modifier.width(10.dp))
                Text("Add a playlist", color = Color.Black, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
