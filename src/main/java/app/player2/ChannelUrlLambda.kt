/*
 * Pairs the id given at construction with the view model's ordering of a channel list, unpacking
 * the list, mode and flag from one triple.
 */
package app.player2

import app.sorting.ChannelSortMode as ChannelListMode
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

class ChannelUrlLambda(private val channelId: String, private val viewModel: PlayerViewModel) {
    suspend fun invoke(input: Triple<List<Channel>, ChannelListMode, Boolean>): Pair<String, Any?> {
        // The second element is whatever orderChannels returns, kept as Any?.
        return Pair(
            channelId,
            viewModel.orderChannels(input.first, input.second, input.third),
        )
    }
}
