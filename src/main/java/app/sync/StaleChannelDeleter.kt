package app.sync

import com.brivetor.streamla.data.repository.RemoteCatalogSync

/**
 * Keeps each IN list within SQLite's bound-parameter limit; 1,200 ids run as 500, 500 and 200.
 */
private const val SQLITE_IN_LIST_CHUNK = 500

/**
 * Deletes the given channels of a playlist by tvg id, one statement per chunk
 * of ids.
 */
internal class StaleChannelDeleter(
    private val tvgIds: List<String>,
    private val sync: RemoteCatalogSync,
    private val playlistId: Long,
) {
    suspend fun run() {
        // An empty list runs no statement. The chunks are separate calls, so a failure partway
        // leaves earlier chunks deleted.
        for (chunk in tvgIds.chunked(SQLITE_IN_LIST_CHUNK)) {
            sync.channelDao.deleteByTvgIds(playlistId, chunk)
        }
    }
}
