/*
 * Inserts channels after giving each channel whose tvgId is a key of addedOrders the addedOrder
 * currently stored in the database for that tvgId; the map's own values are not used, and other
 * channels are inserted unchanged.
 */
package app.sync

import com.brivetor.streamla.data.db.entity.ChannelEntity
import com.brivetor.streamla.data.repository.RemoteCatalogSync

internal suspend fun List<ChannelEntity>.restoreChannelAddedOrders(
    sync: RemoteCatalogSync,
    addedOrders: Map<String, Long?>,
) {
    // Look up saved orders only for tvg_ids present in addedOrders
    val existingIds = filter { addedOrders.containsKey(it.tvgId) }.map { it.tvgId }
    val savedOrders = if (existingIds.isEmpty()) {
        emptyMap()
    } else {
        sync.channelDao.getAddedOrdersByIds(existingIds).associate { it.tvgId to it.addedOrder }
    }
    val preserved = map { channel ->
        if (addedOrders.containsKey(channel.tvgId)) {
            // A tvgId with no stored row gets null here, so its order is cleared.
            channel.copy(addedOrder = savedOrders[channel.tvgId])
        } else {
            channel
        }
    }
    sync.channelDao.insertAll(preserved)
}
