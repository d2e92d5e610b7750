package focus

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.flix.ui.focusHighlight

/**
 * A download row the focus is to come back to ([selected]) takes it once, then [onFocus] clears
 * that request: the Flix cells' [focusHighlight].
 */
@Composable
fun Modifier.downloadFocus(onFocus: () -> Unit, selected: Boolean): Modifier = focusHighlight(onFocus, selected)

/** The same for a channel card: [focusHighlight]. */
@Composable
fun Modifier.cardFocus(onFocus: () -> Unit, selected: Boolean): Modifier = focusHighlight(onFocus, selected)
