/*
 * Unwraps an item as a FlixTitle and draws it with FlixItemCard, wiring only the click and the
 * long press.
 */
package app.flix.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.brivetor.streamla.domain.model.FlixTitle
import rows.FlixRowItem

/**
 * A film's poster card on the Flix front page and in the library layouts: a click opens the film
 * ([onOpen]), a long press its menu ([onMenu]). [onPlay], [onAction] and the progress, My List,
 * watched and download states are what the card's menu acts on.
 */
@Composable
fun MovieCard(
    item: Any?,
    onOpen: (Any?) -> Unit,
    onPlay: (Any?) -> Unit,
    onAction: Function<Unit>,
    progress: State<Any?>,
    favorites: State<Any?>,
    watched: State<Any?>,
    downloads: State<Any?>,
    onMenu: (Any?) -> Unit,
) {
    // Any item that is not a FlixTitle draws nothing.
    val title = item as? FlixTitle ?: return
    // The card is keyed by the title's id. The play, action and state parameters are not passed to
    // it.
    FlixItemCard(FlixRowItem(title.id), title, { onOpen(title) }, { onMenu(title) })
}
