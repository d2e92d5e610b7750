/*
 * Draws one watch-history entry as a fixed-width card: artwork loaded by Coil at 16:9, a thin
 * progress bar, then a single line of text. It reads only the WatchHistory passed in and hands
 * both gestures to the caller's callbacks.
 */
package app.ui.history

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brivetor.streamla.domain.model.WatchHistory
import theme.AppColors

/**
 * "Continue watching" card of one watch-history entry: artwork, how far it was watched, and its
 * title. A click plays it again; a long click opens its details.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WatchHistoryCard(history: WatchHistory, onPlay: () -> Unit, onDetails: () -> Unit, modifier: Modifier = Modifier) {
    // clip comes before background and the click modifier, so the surface and the press ripple
    // both keep the rounded corners.
    Column(
        modifier
            .width(180.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.Surface)
            .combinedClickable(onClick = onPlay, onLongClick = onDetails)
    ) {
        // Crop fills the 16:9 box whatever the logo's proportions, cutting off edges instead of
        // leaving bars.
        AsyncImage(
            model = history.logoUrl,
            contentDescription = history.channelName,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            contentScale = ContentScale.Crop,
        )
        // progress is clamped, so a stored 1.3 draws a full bar and -0.2 draws an empty one.
        LinearProgressIndicator(
            progress = { history.progress.coerceIn(0f, 1f) },
            modifier = Modifier.fillMaxWidth().height(3.dp),
            color = AppColors.Accent,
            trackColor = AppColors.TrackColor,
        )
        // Falls back to the channel name when there is no programme title. One line with an
        // ellipsis keeps every card the same height.
        Text(
            history.programTitle ?: history.channelName,
            modifier = Modifier.padding(8.dp),
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.TextPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
