/*
 * Draws a channel grid card: a Material Card that takes both click and long press and holds a 48
 * dp logo area, the name on one line and an optional programme line. It also exposes an
 * auto-mirrored chevron, which flips in right-to-left layouts.
 */
package components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.ImageOrTitle
import com.brivetor.streamla.domain.model.Channel
import theme.AppColors

/** The arrow at a card's end that shows it opens something. */
val ChevronIcon: ImageVector
    get() = Icons.AutoMirrored.Filled.KeyboardArrowRight

/**
 * A channel's card: logo and name and, when [showProgramme], the programme on now ([programme];
 * none when null). A click runs [onClick], a long press [onLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChannelCard(
    channel: Channel,
    programme: String?,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    showProgramme: Boolean,
    modifier: Modifier = Modifier,
) {
    // combinedClickable is added to the end of the caller's modifier, so anything the caller set,
    // such as size or focus handling, wraps the click area.
    Card(
        modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.Surface),
    ) {
        Column(Modifier.padding(10.dp)) {
            // ImageOrTitle gets both the name and the logo URL, at full width and 48 dp high, with
            // a 7 dp corner inside the card's 10 dp one.
            ImageOrTitle(channel.name, channel.logoUrl, Modifier.fillMaxWidth().height(48.dp), RoundedCornerShape(7.dp), padding = 4.dp, fontSize = 12.sp)
            // One line with an ellipsis, so a long name never makes the card taller.
            Text(
                channel.name, color = AppColors.TextPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall,
            )
            // Both conditions are needed: showProgramme false hides even a known programme, and a
            // null programme hides the line even when showProgramme is true.
            if (showProgramme && programme != null) {
                Text(
                    programme, color = AppColors.TextSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
