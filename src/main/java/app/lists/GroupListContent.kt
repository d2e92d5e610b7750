/*
 * Adds a collapsible, grouped channel list to a lazy list. Each run walks the groups map in its
 * iteration order and adds a header item for every group, then one item per channel for the open
 * groups only. Open groups are kept as a set of titles in shared state, so a tap on a header
 * writes a new set and the list is built again. The current time is read once per run and shared
 * by every channel card.
 */
package app.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.home.ChannelCard
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import theme.AppColors

/**
 * The grouped channel list ([kind] 7): a header a group of [groups] (channels by group title), which
 * opens or closes it in [expanded]; an open group lists its channels with what each plays now
 * ([programs] by EPG id). A click plays the channel through [onChannelClick] and keeps its id in
 * [focusedId].
 */
@Suppress("UNCHECKED_CAST")
class GroupListContent(
    private val groups: State<*>,
    private val expanded: MutableState<*>,
    private val onChannelClick: (Channel) -> Unit,
    private val programs: State<*>,
    private val focusedId: MutableState<*>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) {
        val open = expanded as MutableState<Set<String>>
        // Read once per run, so all cards in one pass measure against the same moment; it moves on
        // only when the list content runs again.
        val now = System.currentTimeMillis()
        for ((group, channels) in groups.value as Map<String, List<Channel>>) {
            // The g- and c- prefixes keep header keys and channel keys from colliding.
            list.item(key = "g-$group") {
                Text(
                    (if (group in open.value) "\u25BE " else "\u25B8 ") + group + " (" + channels.size + ")",
                    color = AppColors.TextPrimary,
                    style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier.fillMaxWidth()
                        .clickable { open.value = if (group in open.value) open.value - group else open.value + group }
                        .padding(vertical = 8.dp),
                )
            }
            // A closed group adds only its header.
            if (group !in open.value) continue
            for (channel in channels) {
                // The group in the key gives a channel listed in two groups two distinct keys; the
                // same id twice in one group would repeat a key, and the list throws on duplicate
                // keys.
                list.item(key = "c-$group-${channel.id}") {
                    // A channel with no EPG id, or no entry in the map, gets null, so its card
                    // receives an empty program list.
                    val program = channel.epgId?.let { (programs.value as Map<String, EpgProgram?>)[it] }
                    val onClick = {
                        (focusedId as MutableState<String?>).value = channel.id
                        onChannelClick(channel)
                    }
                    Box(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
                        // Without a program, the end time passed is now itself.
                        ChannelCard(channel, listOfNotNull(program), now, program?.endTime ?: now, now)
                    }
                }
            }
        }
    }
}
