package app.flix.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged as onFocusChange
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.download.DownloadSnapshot
import app.download.DownloadedState
import app.download.DownloadingState
import app.download.FailedState
import app.download.QueuedState
import app.media.remote.MediaSummary
import coil.compose.AsyncImage
import rows.FlixRowItem
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.domain.model.WatchProgress
import theme.AppColors

private val CardShape = RoundedCornerShape(6.dp)

/**
 * Moves the focus to this cell once when [requestFocus] (the cell the focus is to come back to)
 * and then runs [onFocused], which clears that request.
 */
@Composable
fun Modifier.focusHighlight(onFocused: () -> Unit, requestFocus: Boolean): Modifier {
    val requester = remember { FocusRequester() }
    if (requestFocus) {
        // Focus can only move once the cell is laid out; a request before that is dropped.
        LaunchedEffect(requester) {
            runCatching { requester.requestFocus() }
            onFocused()
        }
    }
    return focusRequester(requester)
}

/** Clickable and focusable; each focus change is reported to [onFocusChanged]. */
fun Modifier.focusClickable(onClick: () -> Unit, onFocusChanged: (Boolean) -> Unit): Modifier =
    onFocusChange { onFocusChanged(it.isFocused) }.clickable(onClick = onClick)

/** Accent outline in [shape] while [focused]. */
fun Modifier.focusBorder(focused: Boolean, shape: Shape): Modifier =
    if (focused) border(2.dp, AppColors.Accent, shape) else this

/** A focusable row cell: outlined while focused or [selected]; a click runs [onClick]. */
@Composable
fun Modifier.flixItemCard(onClick: () -> Unit, selected: Boolean): Modifier {
    var focused by remember { mutableStateOf(false) }
    return clip(CardShape).focusClickable(onClick) { focused = it }.focusBorder(focused || selected, CardShape)
}

/** Keys and content types of the title and series cells of a lazy row. */
object FlixRowKeys {
    fun titleKey(item: Any): Any = (item as FlixTitle).id

    fun titleContentType(item: Any): Any = "title"

    /** Series cells are keyed "series:<name>", as the focus query names them. */
    fun seriesKey(item: Any): Any = "series:" + (item as SeriesFolder).name

    fun seriesContentType(item: Any): Any = "series"
}

/** A row's failure text with a retry button. */
@Composable
fun ErrorMessage(message: String, onRetry: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 12.dp)) {
        Text(message, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = onRetry) { Text("Retry", color = AppColors.Accent) }
    }
}

/** A row title with an action on its right, e.g. "Continue Watching" with "Clear all". */
@Composable
fun SectionHeader(title: String, actionLabel: String, onAction: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = AppColors.TextPrimary, style = MaterialTheme.typography.titleMedium)
        TextButton(onClick = onAction) { Text(actionLabel, color = AppColors.Accent) }
    }
}

/**
 * A movie's poster card: poster (or its name where there is none), watch progress, download
 * state and name ([dynamicTitle] when known). A click on a finished or failed download runs
 * [onDownload]; a long press reports the selection toggled.
 */
@Composable
fun FlixItemCard(
    item: CatalogItem,
    progress: WatchProgress?,
    onClick: () -> Unit,
    onDownload: () -> Unit,
    download: DownloadSnapshot,
    showDownload: Boolean,
    dynamicTitle: String?,
    isSelected: Boolean,
    onLongClick: (Boolean) -> Unit,
) {
    PosterCard(
        name = dynamicTitle ?: item.name,
        posterUrl = item.logoUrl,
        caption = null,
        fraction = progress?.fraction,
        download = download.takeIf { showDownload },
        onDownload = onDownload,
        isSelected = isSelected,
        onClick = onClick,
        onLongClick = { onLongClick(!isSelected) },
    )
}

/**
 * A title's poster card: poster, TMDB rating ([rating]), download state and name ([label] when
 * known). A click on the download state runs [onRemove]; a long press reports the selection
 * toggled.
 */
@Composable
fun FlixTitleCard(
    title: FlixTitle,
    rating: MediaSummary?,
    onClick: () -> Unit,
    onRemove: () -> Unit,
    downloadState: DownloadSnapshot,
    showStatus: Boolean = true,
    label: String?,
    isSelected: Boolean,
    onSelectedChange: (Boolean) -> Unit,
) {
    PosterCard(
        name = label ?: title.name,
        posterUrl = title.logoUrl,
        caption = rating?.takeIf { it.rating > 0f }?.let { "★ " + String.format("%.1f", it.rating) },
        fraction = null,
        download = downloadState.takeIf { showStatus },
        onDownload = onRemove,
        isSelected = isSelected,
        onClick = onClick,
        onLongClick = { onSelectedChange(!isSelected) },
    )
}

/** A Flix row's title card ([title] null until known): a click plays, a long press opens the info. */
@Composable
fun FlixItemCard(item: FlixRowItem, title: FlixTitle?, onClick: () -> Any?, onInfo: () -> Any?) {
    PosterCard(
        name = title?.name ?: item.key,
        posterUrl = title?.logoUrl,
        caption = null,
        fraction = null,
        download = null,
        onDownload = {},
        isSelected = false,
        onClick = { onClick() },
        onLongClick = { onInfo() },
    )
}

/** A Flix row's series folder card ([episodes] null until known): a click plays, a long press opens the info. */
@Composable
fun FlixItemCard(item: FlixRowItem, episodes: SeriesFolder?, onClick: () -> Any?, onInfo: () -> Any?) {
    PosterCard(
        name = episodes?.name ?: item.key,
        posterUrl = episodes?.posterUrl,
        caption = null,
        fraction = null,
        download = null,
        onDownload = {},
        isSelected = false,
        onClick = { onClick() },
        onLongClick = { onInfo() },
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PosterCard(
    name: String,
    posterUrl: String?,
    caption: String?,
    fraction: Float?,
    download: DownloadSnapshot?,
    onDownload: () -> Unit,
    isSelected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    Column(
        Modifier
            .fillMaxWidth()
            .clip(CardShape)
            .onFocusChange { focused = it.isFocused }
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .focusBorder(focused || isSelected, CardShape)
            .background(if (focused) AppColors.focusedSurface else Color.Transparent, CardShape)
            .padding(4.dp)
    ) {
        Box(Modifier.fillMaxWidth().aspectRatio(2f / 3f).clip(CardShape).background(AppColors.Surface)) {
            if (posterUrl != null) {
                AsyncImage(model = posterUrl, contentDescription = name, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
            } else {
                Text(name, color = AppColors.TextSecondary, modifier = Modifier.align(Alignment.Center).padding(8.dp), maxLines = 3)
            }
            if (fraction != null) {
                LinearProgressIndicator(
                    progress = { fraction },
                    modifier = Modifier.fillMaxWidth().height(3.dp).align(Alignment.BottomCenter),
                    color = AppColors.ProgressActive,
                    trackColor = AppColors.ProgressInactive,
                )
            }
        }
        Text(name, color = AppColors.TextPrimary, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (caption != null) Text(caption, color = AppColors.TextSecondary, style = MaterialTheme.typography.labelSmall)
        when (download) {
            is QueuedState -> Text("Queued", color = AppColors.TextSecondary, style = MaterialTheme.typography.labelSmall)
            is DownloadingState -> LinearProgressIndicator(progress = { download.progress / 100f }, modifier = Modifier.fillMaxWidth().height(2.dp))
            is DownloadedState -> Text("Downloaded", color = AppColors.Accent, style = MaterialTheme.typography.labelSmall, modifier = Modifier.clickable(onClick = onDownload))
            is FailedState -> Text("Download failed", color = AppColors.TextSecondary, style = MaterialTheme.typography.labelSmall, modifier = Modifier.clickable(onClick = onDownload))
            else -> {}
        }
    }
}
