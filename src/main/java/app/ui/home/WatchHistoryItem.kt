/*
 * Draws one row of the watch history list: a logo, one or two text lines and a progress bar, with
 * the row's clicks handed to the caller's callbacks. Which lines appear depends on whether the
 * entry has a programme title and a positive progress.
 */
package app.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brivetor.streamla.domain.model.WatchHistory
import theme.AppColors

/**
 * List row of one watch-history entry: logo, title, channel and how far it was watched. A click
 * plays it again; a long click opens its details.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WatchHistoryItem(history: WatchHistory, onPlay: () -> Unit, onDetails: () -> Unit, modifier: Modifier = Modifier) {
    // combinedClickable comes before padding, so the padded area is part of the click target too.
    Row(
        modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onPlay, onLongClick = onDetails)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Coil loads the logo asynchronously; Fit keeps the whole logo inside the 48 dp square,
        // and the channel name serves as its accessibility description.
        AsyncImage(
            model = history.logoUrl,
            contentDescription = history.channelName,
            modifier = Modifier.size(48.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column the width left after the logo, which the ellipsis on
        // long titles relies on.
        Column(Modifier.weight(1f)) {
            Text(
                history.programTitle ?: history.channelName,
                style = MaterialTheme.typography.bodyLarge,
                color = AppColors.TextPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The channel name gets its own line only when the first line shows the programme
            // title, so it never appears twice.
            if (history.programTitle != null) {
                Text(history.channelName, style = MaterialTheme.typography.bodySmall, color = AppColors.TextSecondary, maxLines = 1)
            }
            if (history.progress > 0f) {
                // Zero or negative progress hides the bar; values are clamped, so 1.3 draws a full
                // bar.
                LinearProgressIndicator(
                    progress = { history.progress.coerceIn(0f, 1f) },
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    color = AppColors.Accent,
                    trackColor = AppColors.TrackColor,
                )
            }
        }
    }
}
