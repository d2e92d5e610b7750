/*
 * Turns a fixed channel list into lazy-list rows, each showing the channel with its EPG program,
 * and adds one titled slot when isSeries is set. Rows read the shared Compose state: the playing
 * channel and EPG map for display, and the current and selected ids for focus. They also use the
 * selected and focus indexes, which each row's KeyEventHandler2 writes.
 */
package app.player2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.flix.ui.ActionCallback
import app.flix.ui.IndexedMapper
import app.ui3.ScreenLambda
import app.ui3.addTitledSlot
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

/**
 * Builds lazy-list items for player overlays.
 * Each item shows a channel together with its current EPG program.
 */
internal class ChannelListBuilder(
    private val offset:Int,
    private val context: Context,
    private val selectedIndexState: MutableIntState,
    private val focusIndexState: MutableIntState,
    private val currentChannelId: MutableState<String?>,
    private val selectedChannelId: MutableState<String?>,
    private val playingChannel: State<Channel?>,
    private val epgPrograms: State<Map<String, EpgProgram>>,
    private val focusNext: FocusRequester,
    private val focusPrev: FocusRequester,
    private val viewModel: PlayerViewModel,
    private val channels: List<Channel>,
    private val isSeries: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(listBuilder: LazyListScope) {
        val count = channels.size

        listBuilder.items(
            count = count,
            key = IndexedMapper(2, channels, TrackMenuLambda.channelKey),
            contentType = ChannelRowKey(1, channels)
        ) { i ->
            val channel = channels[i]
            val isPlaying = channel.id == playingChannel.value?.id
            // EPG entries are keyed by epgId when set, else by channel id; a channel with no epgId
            // and id "abc" reads the entry under "abc", and a miss leaves epg null.
            val epg = epgPrograms.value[channel.epgId ?: channel.id]
            val isSelected = i == selectedIndexState.intValue

            // Unlike isPlaying, this matches currentChannelId; that row gets focusNext while the
            // selected row gets focusPrev, so one row can carry both.
            val isPlaying2 = channel.id == currentChannelId.value
            var modifier: Modifier = Modifier
            if (isPlaying2) modifier = modifier.focusRequester(focusNext)
            val focused = remember(channel) { androidx.lifecycle.m0_2(selectedChannelId, 21, channel) }
            modifier = androidx.compose.ui.focus.a_2.v(modifier) { focused(it) }
            if (isSelected) modifier = modifier.focusRequester(focusPrev)
            // With isSeries false and offset 5, Up on row 0 sets the selected index to 5 and Down
            // on row 5 sets it to 0, each also bumping focusIndexState; with isSeries true keys
            // are ignored.
            val handler = remember(isSeries, offset, i) { KeyEventHandler2(isSeries, offset, i, selectedIndexState, focusIndexState)  }
            modifier = androidx.compose.ui.input.key.a_2.d(modifier, handler)
            val onClick = remember(viewModel, channel) { ActionCallback(viewModel, 4, channel)
            }
            val onLongClick = remember(channel, context) {
                ActionCallback( context, 5, channel)
            }

            ChannelItem(
                channel = channel,
                isPlaying = isPlaying,
                epg = epg,
                modifier = modifier,
                onClick = onClick,
                onLongClick = onLongClick
            )
        }

        // "Clear history" slot, only added when isSeries is set.
        if (isSeries) {
            // Added after every channel row, so it sits at the end of the list.
            addTitledSlot(
                listBuilder,
                key = "hist:clear",
                content = ScreenLambda(12, viewModel)
            )
        }
    }
}
