/*
 * Loads the channels for the given ids and keeps only LIVE ones that the filter rejects. It
 * returns them in the order of the ids and caps the result at 12.
 */
package app.ui.home

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.home.HomeViewModel

suspend fun filterLiveChannels(viewModel: HomeViewModel, state: Pair<List<String>, (Channel) -> Boolean>): List<Channel> {
    val ids = state.first; val filter = state.second
    return viewModel.channelRepository.getChannelsByIds(ids).filterNotNull()
        .filter { it.contentType == "LIVE" && !filter(it) }
        .associateBy(Channel::id)
        .let { index -> ids.mapNotNull(index::get) }
        .take(12)
}
