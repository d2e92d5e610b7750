/*
 * Loads channels for the given ids, keeps the "LIVE" ones the caller does not exclude, and returns
 * them sorted by name, ignoring case.
 */
package app.ui.home

import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.home.HomeViewModel

internal class FilterLiveChannels(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(allKeys: Set<String>, isExcluded: (Channel) -> Boolean): List<Channel> {
        // Null entries from the id lookup are dropped before filtering.
        return viewModel.channelRepository.getChannelsByIds(allKeys.toList()).filterNotNull()
            .asSequence()
            .filter { it.contentType == "LIVE" && !isExcluded(it) }
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER, { it.name }))
            .toList()
    }
}
