package app.sync

import com.brivetor.streamla.data.db.entity.ChannelEntity
import com.brivetor.streamla.data.repository.ChannelRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * One page of channels is added beyond offset, so an offset of 100 loads 150 channels.
 */
private const val EPG_PAGE_SIZE = 50

/** Live channels, limited to [offset] plus one page. */
class LiveChannelsJob(
    private val repository: ChannelRepository,
    private val offset: Int,
) {

    suspend fun emitLive(collector: FlowCollector<List<ChannelEntity>>, excludedIds: Set<String>) {
        // Only the first 900 ids go into the query; the full set filters its results.
        val queryIds = excludedIds.take(900)
        collector.emitAll(
            if (queryIds.isEmpty()) repository.channelDao.getLiveChannelsLimited(offset + EPG_PAGE_SIZE)
            else repository.channelDao.getLiveChannelsLimitedExcluding(queryIds, offset + EPG_PAGE_SIZE)
                .map { channels -> channels.filterNot { it.groupTitle in excludedIds } },
        )
    }

}
