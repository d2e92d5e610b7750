package app.flix.ui

import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel

/**
 * Starts downloading the episode's media.
 */
internal fun startDownloadAction(viewModel: FlixDownloadViewModel, episode: SeriesEpisode): () -> Unit = {
    viewModel.startDownload(episode.channel.id)
}

/**
 * Cancels the download of the episode's media.
 */
internal fun cancelDownloadAction(viewModel: FlixDownloadViewModel, episode: SeriesEpisode): () -> Unit = {
    viewModel.cancelDownload(episode.channel.id)
}
