package app.sync

import android.util.Log
import androidx.room.withTransaction
import com.brivetor.streamla.data.db.entity.ChannelEntity
import com.brivetor.streamla.data.db.entity.PlaylistEntity
import com.brivetor.streamla.data.repository.RemoteCatalogSync
import com.brivetor.streamla.domain.model.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Imports the catalog of the connected StreamLA server into the app's
 * database, page by page, and then mirrors its guide.
 *
 * Channels are written in batches, so memory stays bounded by one batch
 * regardless of catalog size.
 */
internal class RemoteCatalogImporter(
    private val sync: RemoteCatalogSync,
    private val progressSink: (Progress) -> Unit,
) {
    suspend fun importCatalog(): Result<Int> {
        if (!sync.prefs.isConfigured()) {
            return Result.failure(
                IllegalStateException("Not connected to a StreamLA server")
            )
        }

        return try {
            // Refuse early while no source on the server is ready.
            val status = sync.api.getSourcesStatus().getOrElse { error ->
                return Result.failure(error)
            }
            if (status.none { it.status == "READY" }) {
                return Result.failure(
                    IllegalStateException(
                        "The server has no playlist ready yet. Add one from your phone first."
                    )
                )
            }
            val expectedTotal: Int = status.sumOf { source -> source.liveCount + source.movieCount }

            val playlistId: Long = sync.ensureServerPlaylist()
            // Carry the added order of known channels across the replacement.
            val preservedAddedOrders: Map<String, Long?> =
                sync.channelDao.getAddedOrdersByPlaylist(playlistId)
                    .associate { it.tvgId to it.addedOrder }
            val seenIds = HashSet<String>()
            var sortCursor: Long = 0
            var totalImported = 0
            val batch = ArrayList<ChannelEntity>(IMPORT_BATCH_SIZE)

            suspend fun flushBatch() {
                if (batch.isEmpty()) {
                    return
                }
                sync.addedOrderScope.withMutex {
                    batch.restoreChannelAddedOrders(sync, preservedAddedOrders)
                }
                batch.clear()
            }

            suspend fun importChannels(items: List<Channel>) {
                for (channel in items) {
                    seenIds.add(channel.id)
                    // Known channels keep their previous slot; new ones get
                    // negative slots in arrival order.
                    val preservedSortPosition = preservedAddedOrders[channel.id]
                    val sortPosition = when {
                        // Unseen ids get -2, -3, -4... in arrival order, so -1 stays reserved for
                        // known channels whose stored added order is null and never collides with
                        // a new slot.
                        !preservedAddedOrders.containsKey(channel.id) -> -(sortCursor++ + 2L)
                        preservedSortPosition != null -> preservedSortPosition
                        else -> -1L
                    }
                    batch += ChannelEntity.fromDomain(
                        channel.copy(playlistId = playlistId),
                        sortPosition,
                    )
                    if (batch.size >= IMPORT_BATCH_SIZE) {
                        flushBatch()
                    }
                }
                // Counts every item of the page, including ids already seen, so the total can
                // exceed the number of distinct channels.
                totalImported += items.size
            }

            for ((label, fetchPage) in sync.catalogSections()) {
                var page = 1
                var hasMore = true
                // The page cap bounds the loop per kind when the server never clears hasMore; with
                // 2000 pages any items past that limit are not imported.
                while (hasMore && page <= MAX_PAGES_PER_KIND) {
                    val pageResult = fetchPage(page).getOrElse { return Result.failure(it) }
                    // Commit this page before fetching the next, so a large
                    // catalog never accumulates in memory.
                    importChannels(pageResult.items)
                    // The total is raised to at least the imported count, so progress never
                    // exceeds 100% when the server's per-source counts are lower than what the
                    // pages return.
                    progressSink(Progress(label, totalImported, maxOf(expectedTotal, totalImported)))
                    // An empty page ends this kind even if hasMore is set, so a server that keeps
                    // claiming more pages cannot spin through empty requests.
                    hasMore = pageResult.hasMore && pageResult.items.isNotEmpty()
                    page++
                }
            }

            // Writes the last partial batch; without it up to IMPORT_BATCH_SIZE - 1 channels would
            // be lost before the stale check.
            flushBatch()

            // Returning here leaves the stored channels untouched, so an empty response never
            // deletes the whole playlist.
            if (totalImported == 0) {
                return Result.failure(IllegalStateException("The server returned an empty catalog"))
            }

            // Drop channels of this playlist that this refresh didn't see.
            val staleTvgIds = sync.channelDao.getTvgIdsByPlaylist(playlistId)
                .filter { it !in seenIds }
            // Stale deletion runs only after every page succeeded; an early failure return above
            // keeps channels that were merely not reached yet.
            if (staleTvgIds.isNotEmpty()) {
                sync.db.withTransaction {
                    StaleChannelDeleter(staleTvgIds, sync, playlistId).run()
                }
            }

            // Restore additions whose source copy disappeared this refresh.
            sync.addedOrderScope.withMutex {
                runCatalogSyncTransaction(sync, playlistId)
            }

            sync.playlistDao.update(
                PlaylistEntity(
                    id = playlistId,
                    name = "StreamLA Server",
                    filePath = sync.prefs.serverUrl.value ?: "",
                    channelCount = totalImported,
                    lastUpdated = System.currentTimeMillis(),
                    sourceType = "STREAMLA",
                    epgUrl = sync.prefs.serverUrl.value,
                )
            )

            // A failing guide mirror should not discard the imported catalog.
            val epgCounts = runCatching {
                // Guide failures, including exceptions, are caught here and reported as 0
                // programmes, so the catalog result still succeeds.
                withContext(Dispatchers.IO) {
                    EpgRepositorySync(sync.epgRepository) { GuideSyncFetcher(sync, progressSink).fetch(it) }(this)
                }
            }.onFailure { error ->
                Log.w("StreamLA.RemoteSync", "Guide mirror failed: ${error.message}")
            }.getOrDefault(0)

            Log.i(
                "StreamLA.RemoteSync",
                "Imported $totalImported items and $epgCounts programmes from the StreamLA server",
            )
            Result.success(totalImported)
        } catch (error: Exception) {
            Log.e("StreamLA.RemoteSync", "Remote sync failed: ${error.message}", error)
            Result.failure(error)
        }
    }

    private companion object {
        // Upper bound on the pages fetched per catalog kind.
        const val MAX_PAGES_PER_KIND = 2000
        /**
         * Channels are flushed every 500 entries, so at most one batch is held in memory between
         * writes.
         */
        const val IMPORT_BATCH_SIZE = 500
    }
}
