/*
 * Fetches every id in similarTitles at the same time, one async child per id, waits for them all
 * and drops null results.
 */
package app.detail

import app.media.remote.WatchmodeDetails
import app.media.model.CatalogItem2
import com.brivetor.streamla.ui.screen.detail.DetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Results keep the order of similarTitles. If one fetch throws, awaitAll fails with that
 * exception.
 */
internal suspend fun CoroutineScope.fetchWatchmodeTitles(
    details: WatchmodeDetails,
    viewModel: DetailViewModel,
    mediaType: String,
): List<CatalogItem2> = details.similarTitles.map { titleId ->
    async { viewModel.fetchWatchmodeTitle(titleId, mediaType) }
}.awaitAll().filterNotNull()
