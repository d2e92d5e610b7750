package app.flix.ui

import app.sync.PlaylistSeriesCoverRefresher
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the series artwork refresh of the view model's repository on the IO dispatcher. */
internal class SeriesArtLoader(
    private val viewModel: FlixViewModel,
) {
    /**
     * The refresh runs on the IO dispatcher, so callers on the main thread are not blocked.
     */
    suspend fun load() {
        val io = Dispatchers.IO
        val cache = viewModel.seriesArt
        withContext(io) { PlaylistSeriesCoverRefresher(cache)(this) }
    }
}
