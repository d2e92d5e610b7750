/*
 * Click handler for one channel card: it marks the card's key as selected, then forwards the
 * channel to the supplied callback.
 */
package app.search.flow

import androidx.compose.runtime.MutableState
import com.brivetor.streamla.domain.model.Channel

class ChannelClickAction(
    private val key: String,
    private val onChannelClick: (Channel) -> Unit,
    private val channel: Channel,
    private val selectedKey: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        selectedKey.value = key
        onChannelClick.invoke(channel)
    }
}
