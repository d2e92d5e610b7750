/*
 * Maps a fixed integer kind to Compose content: drawButtonLabel emits the text inside a button
 * row, and drawItem emits one lazy-list entry. The kind is set once in the constructor, so each
 * instance always draws the same content.
 */
package app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors as ThemeColors

// Text-button labels (drawButtonLabel, kinds 0-7 and 12-15) and lazy-list
// items (drawItem, kinds 8-11), selected by kind.
class ButtonAndItemContent(private val kind: Int) {

    @Composable
    fun drawButtonLabel(scope: RowScope) {
        // Any kind not listed here, including 8 to 11, falls to the else branch and shows Cancel,
        // so an unexpected kind still gives the button a label.
        when (kind) {
            0 -> { Text("Clear") }
            1 -> { Text("Cancel") }
            2 -> { Text("Cancel") }
            3 -> {
                // Kinds 3 to 5 take their text colour from the app theme, while the other labels
                // keep Text's default colour.
                val color = ThemeColors.secondaryText
                Text(text = "Open with External Player", color = color)
            }
            4 -> {
                val color = ThemeColors.primaryText
                Text(text = "Move to another folder", color = color)
            }
            5 -> {
                val color = ThemeColors.warningText
                Text(text = "Hide this channel", color = color)
            }
            6 -> { Text("Cancel") }
            7 -> { Text("Cancel") }
            12 -> { Text("Save") }
            13 -> { Text("Cancel") }
            14 -> { Text("Create") }
            else -> { Text("Cancel") }
        }
    }

    @Composable
    fun drawItem(scope: LazyItemScope) {
        // Kind 11 and every other unlisted kind reach the else branch and draw a 12 dp spacer.
        when (kind) {
            8 -> { SectionHeader("Your channels", "Favourites") }
            9 -> {
                // The empty-state message uses the bodyLarge style of the current Material theme
                // and sits 32 dp below the item above it.
                val style = MaterialTheme.typography.bodyLarge
                Text(
                    text = "Channels you watch or add to Favourites will show up here. Pick a group on the left to start browsing.",
                    color = ThemeColors.secondaryText,
                    modifier = Modifier.padding(top = 32.dp),
                    style = style
                )
            }
            10 -> { Spacer(modifier = Modifier.height(8.dp)) }
            else -> { Spacer(modifier = Modifier.height(12.dp)) }
        }
    }
}
