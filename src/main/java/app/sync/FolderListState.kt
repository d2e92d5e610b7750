package app.sync

import app.model.ChannelState
import com.brivetor.streamla.data.repository.ChannelRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of a category's channel list (ChannelFlow variants 0 and 1: all channels and live
 * channels of [category]): each snapshot becomes the category's channels, moved and hidden channels
 * applied, in the saved order.
 */
class FolderListState(
    private val downstream: FlowCollector<Any?>,
    private val repository: ChannelRepository,
    private val category: String,
    private val variant: Int,
) : FlowCollector<ChannelState> {
    override suspend fun emit(value: ChannelState) {
        downstream.emit(repository.mergeCategoryChannels(category, value.channels, value.entries, value.ids) { it.toDomain() })
    }
}
