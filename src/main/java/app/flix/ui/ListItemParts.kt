/*
 * Row composables for option lists, the multiview grid, category visibility and the programme
 * guide. OptionRow marks focus by its text colour and by the outline from focusSelection.
 * ComposeUtils groups the list rows, and each one takes plain values and reports through
 * callbacks. Only ProgramRow keeps any state, a remembered time formatter.
 */
package app.flix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import app.player.ViewSlot
import com.brivetor.streamla.domain.model.Category
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.AppColors

/**
 * Outlined while [isFocused]; when this row is the focused one and loses focus, [onFocusLost] runs.
 */
fun Modifier.focusSelection(onFocusLost: () -> Unit, isFocused: Boolean): Modifier =
    onFocusChanged { if (isFocused && !it.hasFocus) onFocusLost() }
        .focusBorder(isFocused, RoundedCornerShape(8.dp))

/** A selectable option row; a click runs [onClick]. */
@Composable
fun OptionRow(label: String, onClick: () -> Unit, isFocused: Boolean, onFocusLost: () -> Unit) {
    // A focused option uses the primary text colour, otherwise the secondary one. The outline and
    // the click are applied before the padding, so both cover the padded area.
    Text(
        text = label,
        color = if (isFocused) AppColors.primaryText else AppColors.secondaryText,
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier
            .fillMaxWidth()
            .focusSelection(onFocusLost, isFocused)
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
    )
}

/** The rows of the channel, category and multiview lists. */
object ComposeUtils {

    /**
     * One multiview cell: the slot's video (or "Empty"), its channel name and label, and the mute,
     * replace and remove buttons. A click on the cell runs [onClick].
     */
    @Composable
    fun MultiviewSlot(
        slot: ViewSlot,
        label: String?,
        isSelected: Boolean,
        onClick: () -> Unit,
        onMute: () -> Unit,
        onRemove: () -> Unit,
        onReplace: () -> Unit,
        modifier: Modifier,
    ) {
        // The border colour shows whether this cell is selected. The cell's click covers the whole
        // cell, but the buttons inside handle their own clicks.
        Box(
            modifier = modifier
                .background(Color.Black)
                .border(2.dp, if (isSelected) AppColors.Accent else AppColors.surface)
                .clickable(onClick = onClick),
        ) {
            // The video view exists only while the slot has a player.
            if (slot.player != null) {
                // The factory creates the PlayerView once with its controls turned off. The update
                // block sets the player again on every recomposition, so a replaced player appears
                // in the same view.
                AndroidView(
                    factory = { PlayerView(it).apply { useController = false } },
                    update = { it.player = slot.player },
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                // A slot with no player shows "Empty" in the centre.
                Text("Empty", color = AppColors.mutedText, modifier = Modifier.align(Alignment.Center))
            }
            // This column is declared after the video, so it is drawn over it in the bottom-left
            // corner.
            Column(modifier = Modifier.align(Alignment.BottomStart).padding(6.dp)) {
                // The channel name shows only when the slot has a channel.
                if (slot.channel != null) Text(
                    text = slot.channel.name,
                    color = AppColors.primaryText,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.labelMedium,
                )
                // The slot's label (its playback error) shows under the channel it is about.
                if (label != null) Text(label, color = AppColors.mutedText, maxLines = 1, style = MaterialTheme.typography.labelSmall)
                // Mute, Replace and Remove always appear, even on an empty slot.
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    TextButton(onClick = onMute) { Text("Mute") }
                    TextButton(onClick = onReplace) { Text("Replace") }
                    TextButton(onClick = onRemove) { Text("Remove") }
                }
            }
        }
    }

    /** A category with its channel count and a switch that shows or hides it. */
    @Composable
    fun CategoryRow(category: Category, selectedCategory: String, isVisible: Boolean, onToggle: (Boolean) -> Unit) {
        // A click on the row sends the inverse of isVisible to the same onToggle the switch uses,
        // so both paths report the same value.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onToggle(!isVisible) }
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name all of the width the count and the switch leave, and a
            // long name ends in an ellipsis. The selected category is drawn in the accent colour.
            Text(
                text = category.name,
                color = if (category.name == selectedCategory) AppColors.Accent else AppColors.primaryText,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.weight(1f),
            )
            // The channel count is shown as plain digits.
            Text(
                text = category.channelCount.toString(),
                color = AppColors.mutedText,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.padding(horizontal = 12.dp),
            )
            // The switch passes its new checked value straight to onToggle.
            Switch(checked = isVisible, onCheckedChange = onToggle)
        }
    }

    /** A guide entry: start time and channel, title and description; clickable only with [onClick]. */
    @Composable
    fun ProgramRow(
        title: String,
        description: String?,
        startTime: Long,
        channelName: String?,
        onClick: (() -> Unit)?,
        modifier: Modifier,
    ) {
        // One formatter is kept per composition. It gives 24-hour "HH:mm" times in the default
        // locale and the default time zone.
        val fmt = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
        // The clickable is added only when onClick is given, so a row without one takes no clicks.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(horizontal = 20.dp, vertical = 10.dp),
        ) {
            // startTime is read as epoch milliseconds. listOfNotNull drops a missing channel name,
            // so the line reads "20:00" alone or "20:00  ·  News".
            Text(
                text = listOfNotNull(fmt.format(Date(startTime)), channelName).joinToString("  ·  "),
                color = AppColors.mutedText,
                style = MaterialTheme.typography.labelSmall,
            )
            // The title is limited to one line.
            Text(
                text = title,
                color = AppColors.primaryText,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge,
            )
            // A description is shown in at most two lines.
            if (description != null) {
                Text(
                    text = description,
                    color = AppColors.secondaryText,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
