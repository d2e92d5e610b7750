/*
 * Two list building blocks for the home screen. ChannelCard keeps its own focus flag, shows it
 * through surface and border colour, and reports each focus gain upward. Its clicks and favourite
 * toggle go to callbacks, so the caller holds the favourite and selection state. TitledRow lays
 * out caller-supplied leading and trailing slots around a title and an optional subtitle, and its
 * enabled and selected flags drive colour and clickability.
 */
package app.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brivetor.streamla.domain.model.Channel
import theme.AppColors

/**
 * Card of one channel: logo, name and a favourite star. A click plays it, a long click opens its
 * options; [onFocused] runs each time the card takes focus.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChannelCard(
    channel: Channel,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    isFavorite: Boolean,
    onFavoriteToggle: (Channel) -> Unit,
    onFocused: () -> Unit,
    modifier: Modifier,
) {
    // Remembered per card and local to it; it mirrors focus so the background and border can
    // react, and the caller never sees it.
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(8.dp)
    // onFocusChanged sits before combinedClickable, the card's focus target, so it sees the card's
    // own focus. The border shows FocusBorder when the card is focused or selected. Padding comes
    // last, so the border and click area cover the whole card.
    Column(
        modifier
            .onFocusChanged { state ->
                focused = state.isFocused
                // Runs only when focus is gained, never when it is lost; leaving and coming back
                // calls it again.
                if (state.isFocused) onFocused()
            }
            .background(if (focused) AppColors.SurfaceFocused else AppColors.Surface, shape)
            .border(2.dp, if (focused || selected) AppColors.FocusBorder else AppColors.CardBorder, shape)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Fit keeps the whole logo inside the 64dp box, leaving empty bands if the logo is not
        // square.
        AsyncImage(
            model = channel.logoUrl,
            contentDescription = channel.name,
            modifier = Modifier.size(64.dp),
            contentScale = ContentScale.Fit,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the name the width left beside the star, so a long name is cut with
            // an ellipsis instead of pushing the star out.
            Text(
                channel.name,
                Modifier.weight(1f),
                AppColors.TextPrimary,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The star has its own click, separate from the card's. It passes the channel back,
            // and the new state comes back in through isFavorite.
            IconButton(onClick = { onFavoriteToggle(channel) }) {
                // Icon, label and tint all switch on isFavorite, so the label says what the next
                // press will do.
                Icon(
                    if (isFavorite) Icons.Filled.Star else Icons.Filled.StarBorder,
                    contentDescription = if (isFavorite) "Remove from favourites" else "Add to favourites",
                    tint = if (isFavorite) AppColors.Favourite else AppColors.TextSecondary,
                )
            }
        }
    }
}

/**
 * Clickable list row: [leadingContent], the title over its subtitle, then [trailingContent].
 * A disabled row is dimmed and ignores clicks.
 */
@Composable
fun TitledRow(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier,
    subtitle: String,
    leadingContent: @Composable RowScope.() -> Unit,
    selected: Boolean,
    enabled: Boolean,
    trailingContent: @Composable RowScope.() -> Unit,
) {
    // The background follows selected only; enabled sets clickability and the title colour.
    Row(
        modifier
            .fillMaxWidth()
            .background(if (selected) AppColors.SurfaceFocused else AppColors.Surface, RoundedCornerShape(8.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingContent()
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text the width between the two slots.
        Column(Modifier.weight(1f)) {
            Text(title, color = if (enabled) AppColors.TextPrimary else AppColors.TextMuted, style = MaterialTheme.typography.bodyLarge, maxLines = 1)
            // An empty subtitle is skipped, so a title-only row is one line tall instead of
            // keeping a blank line.
            if (subtitle.isNotEmpty()) {
                Text(subtitle, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall, maxLines = 1)
            }
        }
        trailingContent()
    }
}
