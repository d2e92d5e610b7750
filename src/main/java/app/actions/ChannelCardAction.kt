/*
 * Wraps a channel-card click as a no-argument function object. Invoking it passes the captured
 * channel to the click callback; every other captured value is held but never read.
 */
package app.actions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.home.HomeViewModel

/**
 * The click of a channel card in the home's rows ([kind] 3): plays [channel] through
 * [onChannelClick]. The view model and the row's states ride along with the card; the click reads
 * none of them.
 */
class ChannelCardAction(
    private val onChannelClick: (Channel) -> Unit,
    private val channel: Channel,
    private val viewModel: HomeViewModel,
    private val state: State<*>,
    private val option: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    /**
     * Each call passes the same channel instance, however often the card is clicked.
     */
    override fun invoke() {
        onChannelClick(channel)
    }
}
