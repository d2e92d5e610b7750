/*
 * Draws the parts of a series' detail panel: theme colours and a palette, a backdrop and a poster,
 * buttons and a cast row that wrap the detail screen's own, rows of recommended and related
 * titles, and LazyListScope builders for season tabs and episode cards. The episode cards read the
 * watched episode ids from LocalWatchedEpisodes, whose default is an empty set, so without a
 * provider every episode shows as unwatched. Download state comes in as a map from episode id to
 * percent done; an episode with no entry can start a download, while one with an entry runs
 * FlixDownloadLambda with its id. Both run in the download view model's scope.
 */
package app.flix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.detail.DetailActionButton
import app.detail.DetailIconButton
import app.media.remote.CastMember
import coil.compose.AsyncImage
import com.brivetor.streamla.domain.model.WatchProgress
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel
import kotlinx.coroutines.launch
import theme.AppColors

/** The colours of a series' detail panel ([FlixDetailContent]), from the app's theme. */
object FlixColors {
    /**
     * Each colour is read from AppColors once, when FlixColors is first used.
     */
    val Background = AppColors.panelBackground
    val Surface = AppColors.Surface
    val TextPrimary = AppColors.TextPrimary
    val TextSecondary = AppColors.TextSecondary
    val TextMuted = AppColors.TextMuted
    val BadgeBackground = AppColors.menuBackground
    /**
     * Gold takes the theme's warning colour.
     */
    val Gold = AppColors.Warning
}

/** An episode on the detail panel: the series' own episode. */
typealias FlixEpisode = SeriesEpisode

/** Another series shown on the detail panel under [title]; a click opens [folder]. */
class RelatedItem(val title: String, val folder: SeriesFolder)

/** How a row of related titles looks: its heading and the width of a card. */
enum class RelatedRowStyle(val heading: String, val cardWidth: Dp) {
    /**
     * This is the only style, so every related row carries this heading and 140 dp cards.
     */
    Default("More like this", 140.dp),
}

/** The colours a title's panel draws its episode cards with. */
object ColorExtractor {
    /** The card fill and the accent (progress, marks) of a title. */
    data class MoviePalette(val surface: Color, val accent: Color) {
        /**
         * Default is built from FlixColors.Surface, so using it also initialises FlixColors.
         */
        companion object {
            /** The Flix theme's colours, for a title without colours of its own. */
            val Default = MoviePalette(FlixColors.Surface, AppColors.Accent)
        }
    }
}

/** The ids of the episodes the active profile watched, for the episode cards of [episodeItems]. */
val LocalWatchedEpisodes = compositionLocalOf<Set<String>> { emptySet() }

/** A full-bleed backdrop at [url], dimmed so text reads over it; nothing but the dim without one. */
@Composable
fun BackdropImage(url: String?, modifier: Modifier = Modifier) {
    // The dim box is drawn after the image, which puts it on top and darkens the picture rather
    // than hiding it.
    Box(modifier) {
        // With no URL no image is requested, and only the dim is drawn.
        if (url != null) {
            // Crop fills the whole box at the image's aspect ratio, cutting off whatever
            // overflows.
            AsyncImage(model = url, contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        }
        // The dim covers the same bounds as the image, so any text placed over the Box reads
        // against it.
        Box(Modifier.matchParentSize().background(AppColors.GradientEnd))
    }
}

/** A poster from the first of [candidates] that loads; a failed one gives way to the next. */
@Composable
fun PosterImage(candidates: List<String>, contentDescription: String, modifier: Modifier = Modifier) {
    // The index is keyed on the list, so a new candidate list starts again from its first URL.
    var index by remember(candidates) { mutableIntStateOf(0) }
    // Each failure moves on to the next URL; past the last one getOrNull gives a null model, and
    // the guard caps the index at candidates.size even if that null model reports an error too.
    // With 3 candidates that all fail, the index goes 0, 1, 2, 3 and stays there.
    AsyncImage(
        model = candidates.getOrNull(index), contentDescription = contentDescription, modifier = modifier,
        contentScale = ContentScale.Crop, onError = { if (index < candidates.size) index++ },
    )
}

/** A round icon button ([label] is read out for it), e.g. the panel's Close. */
@Composable
fun IconCircleButton(icon: ImageVector, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    DetailIconButton(icon, label, onClick, modifier.clip(CircleShape).background(FlixColors.Surface))

/** An action button of the detail panel (My List, Watch Trailer): the detail screen's button. */
@Composable
fun FlixActionButton(label: String, onClick: () -> Unit, modifier: Modifier = Modifier, icon: ImageVector? = null) =
    DetailActionButton(label, onClick, modifier, icon)

/** The series' cast by name; a click on one lists the titles here they play in (the detail screen's row). */
@Composable
fun CastRow(cast: List<CastMember>, modifier: Modifier = Modifier) = app.detail.CastRow(cast.map { it.name }, modifier)

/** The titles TMDB recommends for the series, by name. */
@Composable
fun RecommendationsRow(recommendations: List<String>, modifier: Modifier = Modifier) {
    // The names are only shown; unlike RelatedTitlesRow, nothing here is clickable.
    Column(modifier) {
        Text("Recommended", color = FlixColors.TextPrimary, fontSize = 16.sp)
        Spacer(Modifier.height(8.dp))
        // An empty list still draws the heading with an empty row under it.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            items(recommendations) { name ->
                Text(name, color = FlixColors.TextSecondary, fontSize = 14.sp,
                    modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(FlixColors.Surface).padding(horizontal = 12.dp, vertical = 8.dp))
            }
        }
    }
}

/** A row of related [titles] in [style]; a click gives the title's index. */
@Composable
fun RelatedTitlesRow(titles: List<String>, style: RelatedRowStyle, onClick: (Int) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(style.heading, color = FlixColors.TextPrimary, fontSize = 16.sp)
        Spacer(Modifier.height(8.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The click reports the position rather than the title, so two equal titles stay
            // distinct, and the caller looks the title up in the same list it passed. A fixed card
            // width and two lines keep long titles from widening a card.
            itemsIndexed(titles) { index, title ->
                Text(title, color = FlixColors.TextSecondary, fontSize = 14.sp, maxLines = 2,
                    modifier = Modifier.width(style.cardWidth).clip(RoundedCornerShape(8.dp)).background(FlixColors.Surface)
                        .clickable { onClick(index) }.padding(horizontal = 12.dp, vertical = 8.dp))
            }
        }
    }
}

/** One tab per season of [episodes]; the chosen season goes into [selected]. */
fun LazyListScope.seasonTabs(episodes: List<FlixEpisode>, selected: MutableState<Int>) {
    // The tabs follow the order in which season numbers first appear among the episodes: seasons
    // [1, 1, 2, 1] give tabs 1 and 2. A chip shows as selected when its number equals
    // selected.value, and a click writes its number there.
    items(episodes.map { it.seasonNumber }.distinct()) { number ->
        FilterChip(number == selected.value, { selected.value = number }, { Text("Season $number") })
    }
}

/**
 * The episode cards of [show]'s [seasons]: a click plays one ([onEpisodeClick]); each card marks it
 * watched or not ([onEpisodeAction] with "watched" or "unwatched") and downloads it with
 * [downloadViewModel], or cancels a download in [downloadStates] (percent done by episode id).
 */
fun LazyListScope.episodeItems(
    seasons: List<Int>,
    downloadStates: Map<String, Int>,
    show: SeriesFolder,
    showId: String,
    downloadViewModel: FlixDownloadViewModel,
    palette: ColorExtractor.MoviePalette,
    onEpisodeClick: (FlixEpisode) -> Unit,
    onEpisodeAction: (FlixEpisode, String) -> Unit,
) {
    // Only episodes of the listed seasons are shown, in sortedEpisodes order. The key joins the
    // show id and the channel id, and lazy list keys must be unique, so a show's episodes need
    // distinct channel ids.
    items(show.sortedEpisodes.value.filter { it.seasonNumber in seasons }, key = { "$showId:${it.channel.id}" }) { episode ->
        val seen = episode.channel.id in LocalWatchedEpisodes.current
        // A null percent means the episode has no download state; 0 means queued and 100 means
        // done.
        val percent = downloadStates[episode.channel.id]
        // Each card is a fixed 240 dp wide and is filled with the palette's surface colour.
        Column(Modifier.width(240.dp).clip(RoundedCornerShape(10.dp)).background(palette.surface).padding(10.dp)) {
            // The first commit's episode card: a click plays, a long press toggles the watched mark.
            EpisodeCard(episode, if (seen) WatchProgress(1f, null) else null, showId, false, downloadViewModel, { onEpisodeClick(episode) }) {
                // The action is chosen from the mark read at composition: a seen episode sends
                // "unwatched", and an unseen one sends "watched".
                onEpisodeAction(episode, if (seen) "unwatched" else "watched")
            }
            // The button sends the same toggle as the long press; watchToggleLabel(seen) returns a
            // composable, which is invoked here to draw the label.
            TextButton({ onEpisodeAction(episode, if (seen) "unwatched" else "watched") }) { watchToggleLabel(seen)() }
            // The button is disabled at 100 percent, so a finished download cannot be started or
            // passed to FlixDownloadLambda again.
            TextButton(
                {
                    // Both branches launch in the download view model's scope, so the work goes on
                    // after the card leaves composition; each action is given the launched
                    // coroutine's scope as this.
                    if (percent == null) downloadViewModel.viewModelScope.launch { ChannelDownloadAction(downloadViewModel, episode.channel)(this) }
                    else downloadViewModel.viewModelScope.launch { FlixDownloadLambda(downloadViewModel, episode.channel.id)(this) }
                },
                enabled = percent != 100,
            ) {
                // The label follows the percent, for example 45 reads "Downloading 45%".
                Text(
                    when (percent) {
                        // No entry means nothing is downloading yet.
                        null -> "Download"
                        // Zero percent is shown as waiting in the queue.
                        0 -> "Queued"
                        // At 100 percent the button is disabled by the enabled check above.
                        100 -> "Downloaded"
                        else -> "Downloading $percent%"
                    },
                    color = palette.accent,
                )
            }
        }
    }
}
