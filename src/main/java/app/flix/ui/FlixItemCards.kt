package app.flix.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.download.DownloadingState
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.WatchProgress
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import theme.AppColors

// The cards FlixItemRenderer draws: a series of the series list, an episode of one series.

private val ItemCardShape = RoundedCornerShape(6.dp)

/** A series' id: its name, as the "series:" keys of the rows name it ([FlixRowKeys.seriesKey]). */
val SeriesFolder.id: String get() = name

/** The catalog title an episode plays. */
val SeriesEpisode.title: CatalogItem get() = channel

/**
 * What an episode list runs before an episode's click (e.g. closing its menu): [FlixItemRenderer]'s
 * clicks go through [wrap].
 */
class ActionRunner(private val before: () -> Unit) {
    /** [action] run after this runner's own action. */
    fun wrap(action: () -> Unit): () -> Unit = { before(); action() }
}

/**
 * A series card of the series list: its name ([title]) over its [infoLine] (seasons and episodes,
 * rating, genres). A click runs [onClick], a long press [onFavorite]; the card is read out by [id].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SeriesCard(id: String, infoLine: String, title: String, onClick: () -> Unit, onFavorite: () -> Unit, modifier: Modifier = Modifier) {
    var focused by remember { mutableStateOf(false) }
    Column(
        modifier.fillMaxWidth().clip(ItemCardShape).semantics { contentDescription = id }
            .onFocusChanged { focused = it.isFocused }
            .combinedClickable(onClick = onClick, onLongClick = onFavorite)
            .focusBorder(focused, ItemCardShape)
            .background(if (focused) AppColors.focusedSurface else AppColors.Surface, ItemCardShape)
            .padding(10.dp),
    ) {
        Text(title, color = AppColors.TextPrimary, style = MaterialTheme.typography.bodyMedium, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Text(infoLine, color = AppColors.TextSecondary, style = MaterialTheme.typography.labelSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * An episode card: its code and title, how far it was watched ([progress]; a check once watched)
 * and a bar while [downloadViewModel] downloads it. Outlined while focused or [selected]; a click
 * runs [onClick], a long press [onMenu]. It is read out with the series' id ([seriesId]).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EpisodeCard(
    episode: SeriesEpisode,
    progress: WatchProgress?,
    seriesId: String,
    selected: Boolean,
    downloadViewModel: FlixDownloadViewModel,
    onClick: () -> Unit,
    onMenu: () -> Unit,
) {
    val downloads by downloadViewModel.downloadStates.collectAsState()
    val download = downloads[episode.title.id]
    val code = FlixViewModel.formatEpisodeCode(episode)
    var focused by remember { mutableStateOf(false) }
    Column(
        Modifier.fillMaxWidth().clip(ItemCardShape).semantics { contentDescription = "$seriesId $code" }
            .onFocusChanged { focused = it.isFocused }
            .combinedClickable(onClick = onClick, onLongClick = onMenu)
            .focusBorder(focused || selected, ItemCardShape)
            .padding(vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            watchToggleIcon(progress?.isWatched == true)()
            Text("$code \u00B7 ${episode.episodeTitle}", color = AppColors.TextPrimary, style = MaterialTheme.typography.bodyMedium, maxLines = 2)
        }
        if (progress != null && !progress.isWatched) {
            LinearProgressIndicator(
                progress = { progress.fraction }, modifier = Modifier.fillMaxWidth().height(3.dp),
                color = AppColors.ProgressActive, trackColor = AppColors.ProgressInactive,
            )
        }
        if (download is DownloadingState) {
            LinearProgressIndicator(progress = { download.progress }, modifier = Modifier.fillMaxWidth().height(2.dp))
        }
    }
}
