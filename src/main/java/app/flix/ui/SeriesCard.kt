/*
 * Unwraps an item as a SeriesFolder and draws its FlixItemCard.
 */
package app.flix.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import rows.FlixRowItem

/**
 * A series' poster card on the Flix front page and in the library layouts: a click expands the
 * series ([expandedKey] takes its string form, the focus is cleared), a long press makes it the
 * target of the series menu ([menuTarget]). The other states are what the menu acts on.
 */
@Composable
fun SeriesCard(
    item: Any?,
    favoriteSeries: Set<Any?>,
    focusedKey: MutableState<String?>,
    expandedKey: MutableState<String?>,
    viewModel: FlixViewModel,
    progress: State<Any?>,
    watched: State<Any?>,
    downloads: State<Any?>,
    menuTarget: MutableState<Any?>,
) {
    // Any item that is not a SeriesFolder draws nothing.
    val folder = item as? SeriesFolder ?: return
    // The card is keyed by the folder name. The click clears focusedKey before it sets
    // expandedKey, and the long press makes the folder the menu target.
    FlixItemCard(
        FlixRowItem(folder.name), folder,
        { focusedKey.value = null; expandedKey.value = folder.toString() },
        { menuTarget.value = folder },
    )
}
