/*
 * Fetches one page of live channels from the remote catalog, passing no category or sort.
 */
package app.sync

import com.brivetor.streamla.data.repository.RemoteCatalogSync

internal class CatalogSyncFetch(private val sync: RemoteCatalogSync) {

    suspend operator fun invoke(page: Int) =
        sync.api.getLiveChannels(page, 200, category = null, sort = null)
}
