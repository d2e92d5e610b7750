/*
 * Sits between an upstream flow of channel, folder-map and hidden-set triples and a downstream
 * collector, passing on a capped list of filtered channels for each triple.
 */
package app.sync

import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.domain.model.Channel
import kotlinx.coroutines.flow.FlowCollector

internal class LimitedChannelEmitter(
    private val downstream: FlowCollector<List<Channel>>,
    private val repository: ChannelRepository,
    private val playlistId: String,
    private val limit: Int,
) : FlowCollector<Triple<List<Channel>, Map<String, String>, Set<String>>> {
    override suspend fun emit(value: Triple<List<Channel>, Map<String, String>, Set<String>>) {
        val channels =
            repository.filterChannels(
                playlistId = playlistId,
                channels = value.first,
                folders = value.second,
                hidden = value.third,
                contentType = ContentType.VARIANT_5,
            )
        // Only the first limit channels go on, in filter order; a limit of zero sends an empty
        // list, and a negative one makes take throw.
        downstream.emit(channels.take(limit))
    }
}
