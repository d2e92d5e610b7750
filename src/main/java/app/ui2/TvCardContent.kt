/*
 * Lays out a TV card row with three parts. A large title at 32 sp comes first. A column with
 * detail above hint takes the remaining width. The subtitle sits at the end of the row. The
 * focused value given at construction sets the subtitle colour, and the scope and selected
 * arguments of invoke are not read.
 */
package app.ui2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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

/**
 * The display order (title, detail and hint, then subtitle) differs from the constructor order, so
 * callers must match arguments by position.
 */
class TvCardContent(private val title: String, private val focused: Boolean, private val subtitle: String, private val detail: String, private val hint: String) {
    @Composable
    operator fun invoke(scope: BoxScope, selected: Boolean) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                fontSize = 32.sp
            )
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives this column all the width left after the title and subtitle, which
            // pushes the subtitle to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = detail,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = hint,
                    color = ThemeColors.textSecondary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // focused is fixed when the object is built, so a change of focus needs a new instance
            // to recolour the subtitle.
            val color: Color = if (focused) ThemeColors.highlight else MaterialTheme.colorScheme.onSurface
            Text(
                text = subtitle,
                color = color,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}
