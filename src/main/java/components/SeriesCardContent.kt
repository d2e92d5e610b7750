/*
 * Draws a series card as a column: a 2:3 poster box with watched and progress overlays, then the
 * name, an optional details line and an optional download line. Focus is kept in local state that
 * drives the border and the focused background. One rounded shape serves for clipping, border and
 * background so they line up. The download line is chosen by the snapshot's type, and only the
 * not-started and failed forms react to taps.
 */
package components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.download.DownloadSnapshot
import app.download.DownloadedState
import app.download.DownloadingState
import app.download.FailedState
import app.download.QueuedState
import app.flix.ui.SeriesFolder
import app.flix.ui.focusBorder
import coil.compose.AsyncImage
import media.WatchProgress
import theme.AppColors
import widgets.watchedIcon

private val SeriesCardShape = RoundedCornerShape(6.dp)

/**
 * A series' card in the series rows: its poster (or name), a check once [watched], how far the
 * last episode got ([progress]), the name, the [details] line and, with [showDownload], the state
 * of the series' download ([download]). "Download" (none yet) and a failed download run
 * [onDownload]; a click runs [onClick], a long press [onLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SeriesCard(
    folder: SeriesFolder,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    details: String?,
    showDownload: Boolean,
    watched: Boolean,
    progress: WatchProgress?,
    download: DownloadSnapshot?,
    onDownload: () -> Unit,
) {
    // Set by onFocusChanged below and read when drawing; it starts false and lasts only while the
    // card stays in composition.
    var focused by remember { mutableStateOf(false) }
    // Order matters here. clip comes first so the press ripple stays inside the rounded shape,
    // onFocusChanged must come before combinedClickable to see the focus of the clickable, and
    // padding comes last so the poster sits 4 dp inside the border and background.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(SeriesCardShape)
            .onFocusChanged { focused = it.isFocused }
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .focusBorder(focused, SeriesCardShape)
            .background(if (focused) AppColors.focusedSurface else Color.Transparent, SeriesCardShape)
            .padding(4.dp)
    ) {
        Box(Modifier.fillMaxWidth().aspectRatio(2f / 3f).clip(SeriesCardShape).background(AppColors.Surface)) {
            // A logo URL wins over the poster URL when both are set; with neither, the name is
            // shown centred in up to three lines instead.
            val poster = folder.logoUrl ?: folder.posterUrl
            if (poster != null) {
                AsyncImage(model = poster, contentDescription = folder.name, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
            } else {
                Text(folder.name, color = AppColors.TextSecondary, modifier = Modifier.align(Alignment.Center).padding(8.dp), maxLines = 3)
            }
            if (watched) {
                Icon(watchedIcon, "Watched", tint = AppColors.Accent, modifier = Modifier.align(Alignment.TopEnd).padding(4.dp).size(18.dp))
            }
            // The bar appears only for progress that is not marked isWatched; fraction goes
            // straight to the indicator, which draws values from 0 to 1.
            if (progress != null && !progress.isWatched) {
                LinearProgressIndicator(
                    progress = { progress.fraction },
                    modifier = Modifier.fillMaxWidth().height(3.dp).align(Alignment.BottomCenter),
                    color = AppColors.ProgressActive,
                    trackColor = AppColors.ProgressInactive,
                )
            }
        }
        Text(folder.name, color = AppColors.TextPrimary, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (details != null) Text(details, color = AppColors.TextSecondary, style = MaterialTheme.typography.labelSmall, maxLines = 1)
        // The labels' own clickable takes taps on them, so tapping Download or Download failed
        // runs onDownload and not the card's onClick.
        if (showDownload) {
            val label = MaterialTheme.typography.labelSmall
            // The else branch covers a null snapshot, meaning no download yet, and any other
            // state. DownloadingState's progress is on a 0–100 scale and is divided by 100 for the
            // bar, so 40 fills 40%.
            when (download) {
                is QueuedState -> Text("Queued", color = AppColors.TextSecondary, style = label)
                is DownloadingState -> LinearProgressIndicator(progress = { download.progress / 100f }, modifier = Modifier.fillMaxWidth().height(2.dp))
                is DownloadedState -> Text("Downloaded", color = AppColors.Accent, style = label)
                is FailedState -> Text("Download failed", color = AppColors.TextSecondary, style = label, modifier = Modifier.clickable(onClick = onDownload))
                else -> Text("Download", color = AppColors.Accent, style = label, modifier = Modifier.clickable(onClick = onDownload))
            }
        }
    }
}
