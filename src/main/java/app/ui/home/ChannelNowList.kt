/*
 * Lists channels as a column of clickable cards, each showing the programme on now from the
 * programs map. Only the first card binds focusRequester, so the caller can move focus into the
 * list.
 */
package app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram

/**
 * The channels with what each plays [now] ([programs] by EPG id, as HomeViewModel.currentPrograms
 * gives them); the first card takes [focusRequester], a click plays the channel.
 */
@Composable
fun ChannelListContent(
    channels: List<Channel>,
    programs: Map<String, EpgProgram?>,
    now: Long,
    focusRequester: FocusRequester,
    onChannelClick: (Channel) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        channels.forEachIndexed { index, channel ->
            val program = channel.epgId?.let { programs[it] }
            // With no channels, the requester is bound to nothing.
            val modifier = if (index == 0) Modifier.fillMaxWidth().focusRequester(focusRequester) else Modifier.fillMaxWidth()
            Card(onClick = ChannelClickAction(onChannelClick, channel, 0), modifier = modifier) {
                // The window runs from now to the programme's end. A channel with no EPG id, or
                // with no entry in programs, gets an empty list and an empty window from now to
                // now.
                ChannelCard(channel, listOfNotNull(program), now, program?.endTime ?: now, now)
            }
        }
    }
}
