/*
 * Small composables, each of which reads a State value inside its own body, so a change to that
 * state recomposes only that piece. They cover a reorder hint, an "Off" subtitle-track row, a
 * status indicator and two list section headers that show counts.
 */
package app.ui.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.player.state.SubtitleTrack as TrackOption
import theme.AppColors as ThemeColors

@Composable
fun RowScope.ReorderSectionContent(layoutMode: State<String>) {
    Column {
        Text("Reorder in this folder", color = ThemeColors.Highlight)
        // The key hint depends on whether the folder is shown as a list or a grid.
        Text(
            if (layoutMode.value == "LIST") {
                "Up/Down to move  \u00b7  Left/Right a page  \u00b7  OK to finish"
            } else {
                "Up/Down a row  \u00b7  Left/Right one place  \u00b7  OK to finish"
            },
            color = ThemeColors.SecondaryText,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

@Composable
fun RowScope.TrackOffOption(tracks: State<List<TrackOption>>) {
    Text("Off", Modifier.weight(1f))
    // The check mark appears only when no track is selected. An empty track list also counts as
    // none selected, so it shows the mark.
    if (tracks.value.none { it.selected }) {
        Text("\u2713", color = ThemeColors.Accent)
    }
}

@Composable
fun AnimatedVisibilityScope.StatusIndicatorContent(active: State<Boolean>) {
    // The state is read here, inside the animated-visibility scope, rather than by the caller.
    StatusIndicator(active.value)
}

@Composable
fun LazyItemScope.ComingUpHeader(upcoming: State<List<*>>) {
    // The count shown is the current size of the upcoming list.
    SectionHeader(Icons.Filled.Schedule, "Coming up", upcoming.value.size)
}

@Composable
fun LazyItemScope.HiddenSectionHeader(hidden: State<List<*>>) {
    // For example, three hidden items give "Hidden (3)".
    Text(
        "Hidden (" + hidden.value.size + ")",
        Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        color = ThemeColors.SecondaryText,
        style = MaterialTheme.typography.titleSmall,
    )
}
