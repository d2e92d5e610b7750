package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.flix.ui.focusHighlight

/** While [selected] (the card the focus is to come back to), the card takes the focus once, then [onSelected] clears that. */
@Composable
fun Modifier.selectionHighlight(onSelected: () -> Unit, selected: Boolean): Modifier = focusHighlight(onSelected, selected)
