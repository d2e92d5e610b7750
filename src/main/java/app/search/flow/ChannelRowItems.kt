/*
 * Draws one lazy-list row of channel cards from pre-chunked channel lists. Each card gets a
 * remembered ChannelClickAction that records its "c:<id>" key in the shared selectedKey state, and
 * that same state decides which card gets the focus highlight. The row lambda is cast to the
 * four-argument function form and called with the caller's composer, so invoke must run inside
 * composition.
 */
package app.search.flow

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ui.theme.ThemeDimens
import com.brivetor.streamla.domain.model.Channel

class ChannelRowItems(
    private val channels: List<List<Channel>>,
    private val columns: Int,
    private val selectedKey: MutableState<String?>,
    private val onChannelClick: (Channel) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // The lambda's own index parameter is ignored; the row reads the index captured from
        // invoke.
        val content: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = ThemeDimens.compactSpacing),
            horizontalArrangement = Arrangement.spacedBy(ThemeDimens.compactSpacing),
        ) {
            val chunk = channels[index]
            chunk.forEach { channel ->
                val channelKey = "c:${channel.id}"
                // Keyed on all four inputs, so the click action is rebuilt only when one of them
                // changes.
                val onClick = remember(selectedKey, channelKey, onChannelClick, channel) {
                    ChannelClickAction(channelKey, onChannelClick, channel, selectedKey)
                }
                val isFocused = selectedKey.value == channelKey
                // Sets selectedKey to null; remembered once per selectedKey state object.
                val clearSelection = remember(selectedKey) {
                    { selectedKey.value = null }
                }
                ChannelCard(
                    channel,
                    null,
                    onClick,
                    modifier = tvFocusHighlight(Modifier.weight(1f), clearSelection, isFocused),
                )
            }
            // Pads a short last row so its cards keep the column width
            val missing = columns - chunk.size
            // With 4 columns and 2 cards in the last chunk, 2 weighted spacers take the remaining
            // width.
            if (missing > 0) {
                repeat(missing) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
        }
        // The call passes the composer and changed flags received by invoke through unchanged.
        @Suppress("UNCHECKED_CAST")
        val rowContent = content as Function4<LazyItemScope, Int, Composer, Int, Unit>
        rowContent.invoke(scope, index, composer, changed)
        return
    }
}
