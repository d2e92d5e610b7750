/*
 * Builds the guide's per-channel list item as a lambda over a row index, which the caller hands to
 * a lazy list. The channel, window start (which must be a Long), programme map and clock are read
 * from Compose state inside the item, so each row redraws when they change, and they are passed to
 * ChannelCard inside a Card. The Card restores focus when its channel id equals focusId, using a
 * callback that clears focusId.
 */
package app.ui.epg

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.home.ChannelCard
import app.ui.home.LocalChannelMenu
import app.ui.modifier.restoreFocus
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram

/** The guide window's length from its start. */
private const val WINDOW_MS = 4 * 60 * 60_000L

/**
 * A guide row: the channel at the index of [channels] with its programmes ([programmes] by EPG id)
 * over the window from [windowStart], marked at [now] (the first commit's ChannelCard). A click
 * plays it ([onItemClick]), a long press opens its menu ([LocalChannelMenu]); the row of [focusId]
 * takes the focus.
 */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("UNCHECKED_CAST")
fun EpgRow(
    focusId: MutableState<String?>,
    onItemClick: (Any?) -> Unit,
    channels: State<List<Any?>>,
    windowStart: State<Any?>,
    programmes: State<Any?>,
    now: State<Long>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val channel = channels.value[index] as Channel
    val onMenu = LocalChannelMenu.current
    val start = windowStart.value as Long
    Card(
        Modifier.fillMaxWidth()
            .restoreFocus(focusId.value == channel.id) { focusId.value = null }
            .combinedClickable(onLongClick = { onMenu(channel) }, onClick = { onItemClick(channel) }),
    ) {
        // A channel with no EPG id, or with no entry in the map, gets an empty list. The window
        // ends WINDOW_MS (4 h) after start: a start of 36,000,000 gives an end of 50,400,000.
        ChannelCard(channel, channel.epgId?.let { (programmes.value as Map<String, List<EpgProgram>>)[it] }.orEmpty(), start, start + WINDOW_MS, now.value)
    }
}
