/*
 * Draws the channel switcher's rows and supplies a lazy-list key for each channel. The key lambda
 * ignores the item index and casts the item to Channel, so it fits only lists whose items are all
 * channels. Each row shows an optional number, the channel name and, when one is passed, the
 * current programme's title, each on one line.
 */
package app.player2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import theme.AppColors

/** Lazy-list keys of the channel switcher's rows. */
object TrackMenuLambda {
    /** Key of a channel row: "ch:" + the channel id (the switcher's focus code looks rows up by it). */
    @JvmField
    val channelKey: (Int, Any?) -> Any = { _, channel -> "ch:" + (channel as Channel).id }
}

/**
 * One channel row of the channel switcher: number, name and the programme on now ([epg]); the
 * playing channel is highlighted. A long click runs [onLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ChannelItem(
    channel: Channel,
    isPlaying: Boolean,
    epg: EpgProgram?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // Clip comes before background so the highlight takes the rounded shape, and combinedClickable
    // comes before the inner padding so the padded area also takes clicks.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(if (isPlaying) AppColors.SurfaceFocused else AppColors.Surface)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        val number = channel.channelNumber
        // A channel without a number gets no number text, so its name moves to the first position
        // in the row.
        if (number != null) {
            Text(number.toString(), color = AppColors.AccentColor, style = MaterialTheme.typography.titleSmall)
        }
        Column {
            // Long names are cut to one line with an ellipsis, so every row keeps the same height.
            Text(
                channel.name, color = AppColors.TextPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall,
            )
            // With no programme passed, the row holds only the name line.
            if (epg != null) {
                Text(
                    epg.title, color = AppColors.TextSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
