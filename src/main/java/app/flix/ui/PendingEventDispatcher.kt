/*
 * Waits 600 ms, then handles a home card: movies are confirmed, while series trigger loads for
 * missing cache entries and then request their folder.
 */
package app.flix.ui

import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.delay

suspend fun dispatchPendingEvent(item: HomeCard, viewModel: FlixViewModel) {
    delay(600)
    when (item) {
        is MovieCard -> {
            viewModel.onTitleConfirmed(item.item)
        }
        is SeriesCard -> {
            val key = item.name
            if (!viewModel.trailerCache.containsKey(key)) {
                // add returns false for a name already in the set, so each loader starts at most
                // once per key even while the cache is still empty.
                if (viewModel.syncedSeriesKeys.add(key)) {
                    viewModel.launchIo(BackdropLoader(viewModel, key))
                }
            }
            if (!viewModel.detailsCache.containsKey(key)) {
                if (viewModel.deletedSeriesKeys.add(key)) {
                    viewModel.launchIo(CachedTitleLoader(viewModel, key))
                }
            }
            viewModel.requestFolder(item.name)
        }
    }
}
