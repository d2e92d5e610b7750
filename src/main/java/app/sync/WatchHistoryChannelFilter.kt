/*
 * Loads all referenced channels in one batch lookup and indexes them by id, then tests each
 * history entry against that map.
 */
package app.sync

import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.WatchHistory

// Drops history entries whose channel is known and matched by the filter.
private suspend fun watchHistoryChannelFilter(
    channelRepository: ChannelRepository,
    state: Pair<List<WatchHistory>, (Channel) -> Boolean>,
): List<WatchHistory> {
    val filter = state.second
    val items = state.first
    // Empty input returns early, skipping the repository call.
    if (items.isEmpty()) return items

    val channelsById = channelRepository.getChannelsByIds(items.map { it.channelId }).filterNotNull().associateBy { it.id }
    return items.filter { entry ->
        val ch = channelsById[entry.channelId]
        // An entry is kept when no channel came back for its id.
        ch == null || !filter(ch)
    }
}
