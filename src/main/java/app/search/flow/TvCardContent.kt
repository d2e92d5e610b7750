/*
 * Composable content for a TV list card showing one program line: a fixed-width formatted time,
 * then the channel name over a detail line built from the two labels. The date format, timestamp
 * and labels are fixed at construction.
 */
package app.search.flow

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import theme.AppColors as ThemeColors
import java.text.SimpleDateFormat
import java.util.Date

class TvCardContent(
    private val dateFormat: SimpleDateFormat,
    private val timestampMillis: Long,
    private val channelName: String,
    private val primaryLabel: String,
    private val secondaryLabel: String?,
) : @Composable (BoxScope, Boolean) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope, selected: Boolean) {
        // Vertical centering keeps the single-line time aligned with the one- or two-line text
        // column.
        Row(
            Modifier.padding(horizontal = 16.dp, vertical = 13.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The fixed 110 dp width keeps the text column starting at the same place on every
            // card; the SimpleDateFormat is supplied from outside rather than created per draw.
            Text(
                text = dateFormat.format(Date(timestampMillis)),
                modifier = Modifier.width(110.dp),
                color = ThemeColors.mutedText,
                style = MaterialTheme.typography.labelMedium,
            )
            // Weight 1 gives the text column all width left after the time column; both of its
            // lines ellipsize at one line.
            Column(Modifier.weight(1f)) {
                Text(
                    text = channelName,
                    color = ThemeColors.primaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Blank secondary labels are left out of the joined line
                val detailText = listOfNotNull(
                    primaryLabel,
                    secondaryLabel?.takeIf(String::isNotBlank),
                ).joinToString("  ·  ")
                // For labels "Movie" and "Drama" the line reads "Movie  ·  Drama"; with a blank
                // second label it is just "Movie". The line is hidden only when primaryLabel is
                // empty and the second label is dropped.
                if (detailText.isNotEmpty()) {
                    Text(
                        text = detailText,
                        color = ThemeColors.secondaryText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
        }
    }
}
