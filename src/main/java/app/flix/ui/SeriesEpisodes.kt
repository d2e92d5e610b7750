/*
 * Builds the series panel. The first overload takes its FlixDownloadViewModel from Hilt and calls
 * the second. The panel collects the view model's flows and derives the watched count, the next
 * episode and its label, the TMDB details, the related series and the download percentages. It
 * then lays out a progress strip with the buttons above FlixDetailContent. The selected season is
 * remembered per series name and shared by the season tabs and the detail buttons.
 */
package app.flix.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.download.DownloadedState
import app.download.DownloadingState
import app.download.QueuedState
import com.brivetor.streamla.data.repository.TmdbMediaDetails
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import theme.AppColors

/**
 * A series opened from the Flix rows: the first commit's detail panel ([FlixDetailContent]: artwork,
 * TMDB details, My List, trailer, cast, season tabs, episode cards with their watched marks and
 * downloads, recommendations, the other series of its category), under a strip with how many
 * episodes the active profile watched, the episode to play next (Continue Watching's card for the
 * series, else the first episode not watched) and the watched mark of the whole series.
 */
@Composable
fun SeriesEpisodesPanel(viewModel: FlixViewModel, folder: SeriesFolder, actions: FlixActions, onClose: () -> Unit) =
    SeriesEpisodesPanel(viewModel, folder, actions, hiltViewModel(), onClose)

/** The series panel; [downloadModel] queues and cancels the episodes' downloads. */
@Composable
fun SeriesEpisodesPanel(viewModel: FlixViewModel, folder: SeriesFolder, actions: FlixActions, downloadModel: FlixDownloadViewModel, onClose: () -> Unit) {
    val watched by viewModel.watchedIds.collectAsState()
    val cards by viewModel.continueSeriesCards.collectAsState()
    val favourites by viewModel.favouriteIds.collectAsState()
    val trailers by viewModel.trailers.collectAsState()
    val similar by viewModel.tvEntries.collectAsState()
    val allSeries by viewModel.upcomingTitles.collectAsState()
    val downloads by downloadModel.downloadStates.collectAsState()
    val episodes: List<SeriesEpisode> = folder.sortedEpisodes.value
    // distinct keeps the seasons in the order they first appear in the sorted episodes.
    val seasons = remember(episodes) { episodes.map { it.seasonNumber }.distinct() }
    // Keyed on the folder name, so opening another series starts again at its first season. A
    // series with no episodes starts at season 1.
    val season = remember(folder.name) { mutableIntStateOf(seasons.firstOrNull() ?: 1) }
    // Episodes count as watched by their channel id.
    val watchedCount = episodes.count { it.channel.id in watched }
    // A series with no episodes never counts as fully watched.
    val allWatched = episodes.isNotEmpty() && watchedCount == episodes.size
    val card = cards.firstOrNull { it.seriesName == folder.name }
    // The Continue Watching card's next episode comes first, then its resume episode. Without a
    // card, the first unwatched episode is used, so with A watched of A, B and C it picks B. When
    // every episode is watched, it falls back to the first episode.
    val next = card?.let { it.nextEpisode ?: it.resumeEpisode }
        ?: (episodes.firstOrNull { it.channel.id !in watched } ?: episodes.firstOrNull())?.channel
    // Without a card label, the label comes from the episode whose id matches. If none matches,
    // the label stays null and no play button is drawn.
    val nextLabel = card?.label ?: episodes.firstOrNull { it.channel.id == next?.id }?.let { "Play ${FlixViewModel.formatEpisodeCode(it)}" }
    // The TMDB details, the trailer and the similar series, looked up once per series.
    LaunchedEffect(folder.name) { viewModel.requestSeriesExtras(folder.name) }
    // produceState starts from the cached details and loads them only when the cache has none. It
    // restarts when the series changes.
    val tmdb by produceState<TmdbMediaDetails?>(viewModel.detailsCache[folder.name], folder.name) {
        // On the IO dispatcher, the loader runs and then the cache is read again. If the details
        // are still absent, the value stays null.
        if (value == null) value = withContext(Dispatchers.IO) { CachedTitleLoader(viewModel, folder.name)(this); viewModel.detailsCache[folder.name] }
    }
    // Recomputed only when the details or this series' similar list change. Without TMDB details,
    // details is null.
    val details = remember(tmdb, similar[folder.name]) { tmdb?.toMediaDetails(folder.seasonCount, folder.episodeCount, similar[folder.name].orEmpty()) }
    // Related series are the others in the same group, never the series itself.
    val related = remember(allSeries, folder.name) {
        allSeries.filter { it.groupTitle == folder.groupTitle && it.name != folder.name }.map { RelatedItem(it.name, it) }
    }
    // Download states become percentages: queued is 0 and done is 100. A running download is
    // clamped to 1–99, so 0.004 shows as 1 and 0.999 as 99, and it never reads as queued or done.
    // Any other state is dropped.
    val downloadStates = downloads.mapNotNull { (id, state) ->
        when (state) {
            is QueuedState -> id to 0
            is DownloadingState -> id to (state.progress * 100).toInt().coerceIn(1, 99)
            is DownloadedState -> id to 100
            else -> null
        }
    }.toMap()
    // The content and the buttons each get their own focus requester, remembered across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    val buttonFocus = remember { FocusRequester() }
    Column {
        Column(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("$watchedCount of ${episodes.size} episodes watched", color = AppColors.TextSecondary, style = MaterialTheme.typography.labelMedium)
            // An empty series shows 0 instead of dividing by zero.
            LinearProgressIndicator(progress = { if (episodes.isEmpty()) 0f else watchedCount.toFloat() / episodes.size }, modifier = Modifier.fillMaxWidth())
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // The play button needs both an episode and a label.
                if (next != null && nextLabel != null) Button({ actions.play(next) }) { Text(nextLabel) }
                // The first commit's detail buttons: My List, the series' watched mark, and its episodes
                // (back to a season the series has).
                FlixDetailButtons(
                    buttonFocus, folder.episodes.any { it.channel.id in favourites }, ActionRunner {}, viewModel,
                    folder to seasons, allWatched, remember(folder.name) { mutableStateOf(folder.name) },
                    remember(season, seasons) { SeasonIndexState(season, seasons) }, remember(folder.name) { mutableStateOf<EpisodeItem?>(null) },
                )
            }
        }
        // weight(1f) gives the detail content all of the height the strip leaves.
        Box(Modifier.weight(1f)) {
            // Descendants read the watched ids through LocalWatchedEpisodes.
            CompositionLocalProvider(LocalWatchedEpisodes provides watched) {
                // Only the current season goes in as seasons. An episode action marks the episode
                // watched only when the action is "watched" and marks it unwatched for any other
                // action.
                FlixDetailContent(
                    show = folder, focusRequester = focusRequester, details = details, relatedItems = related,
                    onRelatedClick = { viewModel.selectFolder(it.folder) }, onCloseClick = onClose,
                    inWatchlist = folder.episodes.any { it.channel.id in favourites }, onWatchlistClick = { viewModel.toggleMyList(folder) },
                    trailerUrl = trailers[folder.name], episodes = episodes, episodeListState = season, seasons = listOf(season.intValue),
                    downloadStates = downloadStates, showId = folder.name, downloadViewModel = downloadModel,
                    palette = ColorExtractor.MoviePalette.Default, onEpisodeClick = { actions.play(it.channel) },
                    onEpisodeAction = { episode, action -> viewModel.setWatched(episode.channel, action == "watched") },
                )
            }
        }
    }
}
