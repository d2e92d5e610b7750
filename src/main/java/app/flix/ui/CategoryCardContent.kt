/*
 * Renders the inner content of three kinds of selectable cards as stateless composables: an icon
 * with a label, a lone icon, and a category row with a channel count and a visibility indicator.
 * Each takes selection (and, for the lone icon, focus) as plain flags from the caller and derives
 * colors, weights and icons from them, holding no state of its own.
 */
package app.flix.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.domain.model.Category
import components.SelectionEffect
import theme.AppColors as ThemeColors

/**
 * The one selected flag sets both the icon tint and the label color, black when selected and white
 * otherwise, so the two always match.
 */
@Composable
fun IconLabelCardContent(icon: ImageVector, selected: Boolean, label: String) {
    Row(
        Modifier.padding(horizontal = 22.dp, vertical = 11.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            icon,
            null,
            Modifier.size(20.dp),
            tint = if (selected) Color.Black else Color.White
        )
        Spacer(Modifier.width(9.dp))
        Text(
            label,
            color = if (selected) Color.Black else Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

/**
 * The 17dp icon sits centered in a fixed 34dp box, so the card's size stays the same whatever the
 * icon. Selected adds SelectionEffect's Default modifier. The tint is TextPrimary when selected or
 * focused, and TextMuted only when neither holds.
 */
@Composable
fun IconCardContent(icon: ImageVector, selected: Boolean, focused: Boolean, contentDescription: String) {
    Box(Modifier.size(34.dp), contentAlignment = Alignment.Center) {
        Icon(
            icon,
            contentDescription,
            Modifier
                .size(17.dp)
                .then(if (selected) SelectionEffect.modifier(Modifier, SelectionEffect.Default) else Modifier),
            tint = if (selected) ThemeColors.TextPrimary else if (focused) ThemeColors.TextPrimary else ThemeColors.TextMuted
        )
    }
}

@Composable
fun CategoryCardContent(category: Category, selected: Boolean, channelNoun: String) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(16.dp, 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the name column all the width left after the indicator, so a long name
        // is cut to one line with an ellipsis instead of pushing the indicator out.
        Column(Modifier.weight(1f)) {
            Text(
                category.name,
                color = if (selected) ThemeColors.TextPrimary else ThemeColors.TextMuted,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            // The plural is made by appending s: with the noun channel, a count of 1 gives 1
            // channel, 0 gives 0 channels and 5 gives 5 channels.
            Text(
                if (category.channelCount == 1) "1 $channelNoun"
                else category.channelCount.toString()+" $channelNoun"+"s",
                color = if (selected) ThemeColors.TextSecondary else ThemeColors.TextMuted,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Spacer(Modifier.width(12.dp))
        // Visibility indicator
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A selected category reads as shown, with an eye icon, Accent tint and the word
            // Showing; otherwise it shows a crossed-out eye, TextMuted tint and Hidden.
            Icon(
                if (selected)
                    Icons.Filled.Visibility
                else
                    Icons.Filled.VisibilityOff,
                null,
                Modifier.size(18.dp),
                tint = if (selected) ThemeColors.Accent else ThemeColors.TextMuted
            )
            Spacer(Modifier.width(8.dp))
            Text(
                if (selected) "Showing" else "Hidden",
                color = if (selected) ThemeColors.Accent else ThemeColors.TextMuted,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
