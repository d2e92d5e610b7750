/*
 * Draws one benefit as a row: an accent bullet, an 8 dp gap, and the text in the secondary colour,
 * both in bodyMedium.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors as ThemeColors

/** One line of the support card's benefit list, behind an accent bullet. */
@Composable
fun SupportBenefitItem(text: String) {
    // With 4 dp above and below, consecutive items sit 8 dp apart in a list.
    Row(Modifier.padding(vertical = 4.dp)) {
        Text("•", color = ThemeColors.accent, style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.width(8.dp))
        Text(text, color = ThemeColors.textSecondary, style = MaterialTheme.typography.bodyMedium)
    }
}
