package app.flix.ui

import androidx.compose.ui.unit.dp

/** Spacing the Flix row cells share. */
object AppDefaults {
    /** Gap around one cell of a row. */
    val tinySize = 4.dp
}
