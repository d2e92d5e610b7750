/*
 * Runs syncAddedOrders for one playlist inside one Room transaction, so its writes commit or roll
 * back together.
 */
package app.sync

import androidx.room.withTransaction
import com.brivetor.streamla.data.repository.RemoteCatalogSync

internal suspend fun runCatalogSyncTransaction(
    sync: RemoteCatalogSync,
    playlistId: Long,
) = sync.db.withTransaction {
    syncAddedOrders(sync, playlistId)
}
