/*
 * Small stateless building blocks of the home lists: two kinds of section header, a status dot, a
 * loading placeholder row and the category list entry. Everything shown comes from parameters and
 * AppColors, and every click or focus change is handed back through the caller's callbacks.
 */
package app.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import theme.AppColors

/** Section heading of the home lists: a small caption over the title, with an optional action on the right. */
@Composable
fun SectionHeader(caption: String, title: String, actionLabel: String? = null, onAction: (() -> Unit)? = null) {
    // The 10 dp horizontal and 6 dp vertical padding match the icon header below, so both kinds of
    // header line up.
    Column(Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 6.dp)) {
        Text(caption, color = AppColors.TextMuted, style = MaterialTheme.typography.labelMedium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title takes the free width, which keeps the action button at the right edge.
            Text(title, Modifier.weight(1f), AppColors.TextPrimary, style = MaterialTheme.typography.titleLarge)
            // The action appears only when both a label and a callback are given; either one alone
            // draws nothing.
            if (actionLabel != null && onAction != null) {
                TextButton(onClick = onAction) { Text(actionLabel, color = AppColors.Accent) }
            }
        }
    }
}

/** Section heading with an icon and the number of entries, e.g. "Coming up 3". */
@Composable
fun SectionHeader(icon: ImageVector, title: String, count: Int) {
    Row(Modifier.padding(horizontal = 10.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon has a null content description, so accessibility services treat it as
        // decorative and read the title and count.
        Icon(icon, null, Modifier.size(18.dp), AppColors.TextSecondary)
        Spacer(Modifier.width(8.dp))
        Text(title, color = AppColors.TextPrimary, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.width(8.dp))
        // The count is drawn in the muted colour after the title; title Coming up with 3 shows
        // both side by side.
        Text(count.toString(), color = AppColors.TextMuted, style = MaterialTheme.typography.labelMedium)
    }
}

/** A dot that shows whether something is running: accent while [active], muted otherwise. */
@Composable
fun StatusIndicator(active: Boolean) {
    // An 8 dp circle whose colour is the only thing active changes.
    Box(Modifier.size(8.dp).background(if (active) AppColors.Accent else AppColors.TextMuted, CircleShape))
}

/** Grey stand-in for a channel row while the list loads; [index] only keys the row. */
@Composable
fun ChannelPlaceholderRow(index: Int) {
    // The 12 and 9 dp padding, a 34 dp square and a 150 by 14 dp bar give every placeholder the
    // same size, whatever the index.
    Row(Modifier.padding(horizontal = 12.dp, vertical = 9.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(34.dp).background(AppColors.Surface, RoundedCornerShape(7.dp)))
        Spacer(Modifier.width(12.dp))
        Box(Modifier.width(150.dp).height(14.dp).background(AppColors.Surface, RoundedCornerShape(4.dp)))
    }
}

/**
 * One entry of the category list: the title, and the channel count when known. [selected] marks the
 * open category, [highlighted] one the list points at; [onFocused] runs when the row gains focus;
 * [onLongClick], when given, runs on a long press (or a long hold of OK).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CategoryRow(
    title: String,
    count: Int?,
    selected: Boolean,
    onClick: () -> Unit,
    highlighted: Boolean = false,
    onFocused: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // onFocused runs only when the row gains focus, not when it loses it.
    val modifier = Modifier.fillMaxWidth().onFocusChanged { if (it.isFocused) onFocused?.invoke() }
    // Both branches below use this same content, so the two look alike. A selected entry uses the
    // accent colour, and a selected or highlighted one is semibold.
    val content: @Composable RowScope.() -> Unit = {
        Text(
            title,
            Modifier.weight(1f),
            if (selected) AppColors.Accent else AppColors.TextPrimary,
            fontWeight = if (selected || highlighted) FontWeight.SemiBold else FontWeight.Normal,
            maxLines = 1,
        )
        if (count != null) Text(count.toString(), color = AppColors.TextMuted, style = MaterialTheme.typography.labelSmall)
    }
    // Without a long-press handler, a plain TextButton is enough.
    if (onLongClick == null) {
        TextButton(onClick = onClick, modifier = modifier, content = content)
    } else {
        // combinedClickable provides the long press. The Row takes TextButton's default content
        // padding, so entries with and without a long press keep the same spacing.
        Row(
            modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(ButtonDefaults.TextButtonContentPadding),
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}
