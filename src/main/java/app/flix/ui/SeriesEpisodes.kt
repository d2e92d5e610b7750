package app.flix.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import theme.AppColors

/**
 * A series opened from the Flix rows: its seasons and episodes in order, how many of them the
 * active profile watched, the episode to play next (Continue Watching's card for the series, else
 * the first episode not watched), and the watched marks of the series and of each episode.
 */
@Composable
fun SeriesEpisodesPanel(viewModel: FlixViewModel, folder: SeriesFolder, actions: FlixActions, onClose: () -> Unit) {
    val watched by viewModel.watchedIds.collectAsState()
    val cards by viewModel.continueSeriesCards.collectAsState()
    val episodes: List<SeriesEpisode> = folder.lazyLabel.value
    val seasons = remember(episodes) { episodes.map { it.seasonNumber }.distinct() }
    var season by remember(folder.name) { mutableIntStateOf(seasons.firstOrNull() ?: 1) }
    val watchedCount = episodes.count { it.channel.id in watched }
    val allWatched = episodes.isNotEmpty() && watchedCount == episodes.size
    val card = cards.firstOrNull { it.seriesName == folder.name }
    val next = card?.let { it.nextEpisode ?: it.resumeEpisode }
        ?: (episodes.firstOrNull { it.channel.id !in watched } ?: episodes.firstOrNull())?.channel
    val nextLabel = card?.label ?: episodes.firstOrNull { it.channel.id == next?.id }?.let { "Play ${FlixViewModel.formatEpisodeCode(it)}" }
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        item(key = "series:header") {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Text(folder.name, style = MaterialTheme.typography.headlineSmall, color = AppColors.TextPrimary)
                    TextButton(onClose) { FlixScreenLambda.CLOSE_BUTTON(this) }
                }
                Text(
                    if (folder.seasonCount == 1) "1 season \u00B7 ${folder.episodeCount} episodes" else "${folder.seasonCount} seasons \u00B7 ${folder.episodeCount} episodes",
                    color = AppColors.TextSecondary,
                )
                Text("$watchedCount of ${episodes.size} episodes watched", color = AppColors.TextSecondary, style = MaterialTheme.typography.labelMedium)
                LinearProgressIndicator(progress = { if (episodes.isEmpty()) 0f else watchedCount.toFloat() / episodes.size }, modifier = Modifier.fillMaxWidth())
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (next != null && nextLabel != null) Button({ actions.play(next) }) { Text(nextLabel) }
                    OutlinedButton({ viewModel.toggleWatched(folder, allWatched) }) { watchToggleLabel(allWatched)() }
                }
                if (seasons.size > 1) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        seasons.forEach { number -> FilterChip(number == season, { season = number }, { Text("Season $number") }) }
                    }
                }
            }
        }
        items(episodes.filter { it.seasonNumber == season }, key = { it.channel.id }) { episode ->
            val seen = episode.channel.id in watched
            Row(
                Modifier.fillMaxWidth().clickable { actions.play(episode.channel) }.padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                watchToggleIcon(seen)()
                Text("${FlixViewModel.formatEpisodeCode(episode)} \u00B7 ${episode.episodeTitle}", Modifier.weight(1f), color = AppColors.TextPrimary)
                TextButton({ viewModel.setWatched(episode.channel, !seen) }) { watchToggleLabel(seen)() }
            }
        }
    }
}
