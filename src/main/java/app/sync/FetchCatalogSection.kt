/*
 * Asks the remote catalog API for the given page of episodes and returns its result.
 */
package app.sync

import com.brivetor.streamla.data.repository.RemoteCatalogSync

internal class FetchCatalogSection(private val sync: RemoteCatalogSync) {
    suspend operator fun invoke(page: Int) = sync.api.getEpisodes(page, 200, null)
}
