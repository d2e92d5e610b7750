/*
 * Asks the remote catalog API for the given page of movies and returns its result.
 */
package app.sync

import com.brivetor.streamla.data.repository.RemoteCatalogSync

internal class FetchCatalogItems(private val sync: RemoteCatalogSync) {
    suspend operator fun invoke(page: Int) = sync.api.getMovies(page, 200, null, null)
}
