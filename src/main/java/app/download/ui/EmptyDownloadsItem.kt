/*
 * Renders a centered placeholder for an empty downloads list: an icon above a headline and a hint
 * line, stacked in a column inside a full-width box. As a singleton function object taking
 * LazyItemScope, it can be passed wherever a lazy list expects item content.
 */
package app.download.ui

import H.a_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import theme.AppColors as ThemeColors
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Being an object, one shared instance serves every use, and it holds no state between
 * compositions.
 */
object EmptyDownloadsItem : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The full width lets the center alignment put the column in the middle of the row, and
        // 64dp of padding above and below gives the message room.
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 64.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // A null content description marks the icon as decorative for accessibility
                // services.
                Icon(
                    imageVector = a_2.e0(),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = ThemeColors.textSecondary
                )
                // The spacers leave 16dp between the icon and the headline and 8dp between the
                // headline and the hint.
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    "No downloads yet",
                    style = MaterialTheme.typography.bodyLarge,
                    color = ThemeColors.textPrimary
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    "Download movies and episodes to watch offline",
                    style = MaterialTheme.typography.bodyMedium,
                    color = ThemeColors.textSecondary
                )
            }
        }
    }
}
