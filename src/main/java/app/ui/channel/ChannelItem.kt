/*
 * Draws one channel tile as a Card whose click, long press and focus are passed to callbacks from
 * the grid. onHighlight runs each time the tile gains focus. A click either leaves reorder mode or
 * reports a move with false, depending on isSelected. The selected tile uses the focused surface
 * colour. Inside, the logo (or a title in its place) sits above the name and the optional line for
 * the programme on now.
 */
package app.ui.channel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.ImageOrTitle
import com.brivetor.streamla.domain.model.Channel
import theme.AppColors

/**
 * One tile of the home's channel grid: logo, name (a star when [isFavourite]) and the programme on
 * now ([liveTitle]). A click runs [onMove] with false (the grid's click); in reorder mode
 * ([isSelected]) a click leaves it ([onReorderExit]). Focus runs [onHighlight]; a long press
 * [onLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChannelItem(
    channel: Channel,
    liveTitle: String?,
    onLongClick: () -> Unit,
    onHighlight: () -> Unit,
    isFavourite: Boolean,
    isSelected: Boolean,
    onMove: (Boolean) -> Unit,
    onReorderExit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // onFocusChanged comes before combinedClickable in the chain, so it sees the focus that the
    // clickable takes; the isFocused check skips focus loss.
    Card(
        modifier
            .onFocusChanged { if (it.isFocused) onHighlight() }
            .combinedClickable(onLongClick = onLongClick, onClick = { if (isSelected) onReorderExit() else onMove(false) }),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = if (isSelected) AppColors.SurfaceFocused else AppColors.Surface),
    ) {
        Column(Modifier.padding(10.dp)) {
            // The logo area has a fixed height of 48dp, so the name line starts at the same place
            // on every tile.
            ImageOrTitle(channel.name, channel.logoUrl, Modifier.fillMaxWidth().height(48.dp), RoundedCornerShape(7.dp), padding = 4.dp, fontSize = 12.sp)
            // The star and its space count toward the single line, so a favourite's name is cut
            // two characters sooner.
            Text(
                (if (isFavourite) "\u2605 " else "") + channel.name,
                color = AppColors.TextPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall,
            )
            // Without a live title the tile has one line less, so tiles in the grid can differ in
            // height.
            if (liveTitle != null) {
                Text(
                    liveTitle, color = AppColors.TextSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
