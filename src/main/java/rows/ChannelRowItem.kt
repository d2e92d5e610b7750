/*
 * Adapts loosely typed callbacks and states to one ChannelItem: it casts them to their real
 * shapes, reads the favourites, the on-now map and both highlight ids during composition, and
 * wraps each callback so it passes this row's channel. Because those states are read here, a
 * change in any of them recomposes every row that reads it.
 */
package rows

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.flix.ui.focusHighlight
import app.ui.home.ChannelItem
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram

/**
 * A channel's row in a channel list: the home's [ChannelItem], starred when [favouriteIds] (a set
 * of ids) holds it, with the programme on now from [onNow] (by epg id), marked while
 * [highlightedId] or [playingId] is its id. The row the focus is to come back to ([focusId]) takes
 * it and clears the request. A click runs [onClick], a long press [onLongClick] (with the
 * channel), focus changes [onFocused] (channel, focused) and CH+/CH− [onChannelKey] (true for up).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ChannelRowItem(
    channel: Channel,
    focusId: MutableState<String?>,
    onClick: Function1<*, *>,
    onLongClick: Function1<*, *>,
    onFocused: Function2<*, *, *>,
    favouriteIds: State<*>,
    onNow: State<*>,
    highlightedId: State<*>,
    playingId: State<*>,
    onChannelKey: Function1<*, *>,
) {
    // These casts check only that each is a function; a callback expecting something other than a
    // Channel fails only when the row calls it.
    val onChannelClick = onClick as (Channel) -> Unit
    val onChannelLongClick = onLongClick as (Channel) -> Unit
    val onChannelFocused = onFocused as (Channel, Boolean) -> Unit
    val onKey = onChannelKey as (Boolean) -> Unit
    // No epg id, no map entry or a null title all give no programme line, e.g. epgId x1 with no
    // key x1 leaves currentProgram null.
    val programme = channel.epgId?.let { (onNow.value as Map<String, EpgProgram>)[it] }?.title
    ChannelItem(
        channel = channel,
        isFav = channel.id in (favouriteIds.value as Set<String>),
        currentProgram = programme,
        onClick = { onChannelClick(channel) },
        onLongClick = { onChannelLongClick(channel) },
        isHighlighted = channel.id == highlightedId.value || channel.id == playingId.value,
        onFocused = { onChannelFocused(channel, it) },
        onChannelKey = { onKey(it) },
        onSwitchKey = {},
        index = 10,
        modifier = Modifier.focusHighlight({ focusId.value = null }, focusId.value == channel.id),
    )
}
