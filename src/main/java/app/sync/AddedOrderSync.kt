package app.sync

import com.brivetor.streamla.data.repository.RemoteCatalogSync

internal suspend fun syncAddedOrders(
    sync: RemoteCatalogSync,
    playlistId: Long,
) {
    val channelDao = sync.channelDao
    val existingOrders = channelDao.getAddedOrdersByPlaylist(playlistId)
    // Values at or below -2 are interim placeholders, not real orders.
    val realOrders = existingOrders.mapNotNull { it.addedOrder }.filter { it > -2L }
    // Clamped so the nanosecond value stays within Long range.
    val nowNanos = minOf(System.currentTimeMillis(), 9_223_372_036_853L) * 1_000_000L
    // Rows stamped at or below -2 are counted so the rebase window leaves room for each of them.
    val sentinelCount = existingOrders.count { it.addedOrder != null && it.addedOrder <= -2L }
    val sentinelSlots = if (sentinelCount > 0) sentinelCount else 1 // at least one slot
    val rebasePlan = run {
        // A remap is built only when the current time, the highest real order and the placeholder
        // slots do not fit the window.
        if (StreamUrlParser.isOutOfWindow(nowNanos, realOrders.maxOrNull(), sentinelSlots, Long.MAX_VALUE)) {
            // Build the remap over this playlist's real orders together with the foreign ones.
            val olds = channelDao.getForeignAddedOrders(playlistId).mapNotNull { it.addedOrder }
            StreamUrlParser.buildIndex(realOrders + olds)
        } else {
            null
        }
    }
    if (rebasePlan != null) {
        // Apply the remap to every stamped row, foreign rows included; rows whose
        // value would not change are left alone.
        for (row in existingOrders) {
            val target = rebasePlan.map[row.addedOrder]
            if (target != null && target != row.addedOrder) {
                channelDao.updateAddedOrder(playlistId, row.tvgId, target)
            }
        }
        // Foreign rows are fetched again so each is updated under its own playlist id, not this
        // one.
        for (row in channelDao.getForeignAddedOrders(playlistId)) {
            val target = rebasePlan.map[row.addedOrder]
            if (target != null && target != row.addedOrder) {
                channelDao.updateAddedOrder(row.playlistId, row.tvgId, target)
            }
        }
    }
    // Fill in interim placeholders for channels that have no order yet.
    val newChannels = channelDao.getInterimIdentities(playlistId, -2L)
    if (newChannels.isEmpty()) return
    val n = newChannels.size

    val base = if (rebasePlan != null) {
        rebasePlan.ordinal
    } else {
        // Capped so that base + n cannot overflow.
        val maxOrder = realOrders.maxOrNull() ?: 0L
        // Starting above the highest real order by n + 1 keeps new orders clear of existing ones
        // when the clock lags.
        val high = maxOf(nowNanos, maxOrder + n + 1)
        // For example, with n = 3 the base is at most Long.MAX_VALUE - 3, so base + 2 cannot wrap.
        high.coerceAtMost(if (n == 0) Long.MAX_VALUE else Long.MAX_VALUE - n)
    }
    // Indices are visited in reverse list order before the orders are assigned.
    newChannels.indices
        .sortedWith(compareBy { newChannels.lastIndex - it })
        .mapIndexed { i, index -> newChannels[index].tvgId to (base + i.toLong()) }
        .forEach { (tvgId, order) -> channelDao.updateAddedOrder(playlistId, tvgId, order) }
}
