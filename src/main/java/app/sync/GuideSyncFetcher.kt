/*
 * Pages through the remote guide grid 500 entries at a time, over a window from 12 hours back to 8
 * days ahead. Each nonempty page goes to the collector, and fetch returns the total number of
 * entries collected.
 */
package app.sync

import com.brivetor.streamla.data.repository.RemoteCatalogSync
import com.brivetor.streamla.domain.model.EpgProgram
import java.time.Duration

/** Fetches the whole TV Guide catalog-wide, page by page. */
class GuideSyncFetcher(
    private val sync: RemoteCatalogSync,
    private val onProgress: (Progress) -> Unit
) {
    suspend fun fetch(collector: suspend (List<EpgProgram>) -> Unit): Int {
        val now = System.currentTimeMillis()
        val windowStart = now - Duration.ofHours(12).toMillis()
        val windowEnd = now + Duration.ofDays(8).toMillis()
        var count = 0
        var page = 1
        while (page <= 4000) {
            val paged = sync.api.getEpgGrid(windowStart, windowEnd, page, 500).getOrThrow()
            if (paged.items.isNotEmpty()) {
                collector(paged.items)
                count += paged.items.size
                // The reported total is raised to at least count, so progress never shows more
                // items done than the total.
                onProgress(Progress("TV Guide", count, maxOf(paged.total, count)))
            }
            if (!paged.hasMore || paged.items.isEmpty()) break
            page++
        }
        return count
    }
}
