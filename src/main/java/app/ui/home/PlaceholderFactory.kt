/*
 * Mode 0 gives a new state holding null; any other mode gives Unit.
 */
package app.ui.home

import androidx.compose.runtime.mutableStateOf

fun PlaceholderFactory(mode: Int): Any = when (mode) {
    0 -> mutableStateOf<Any?>(null)
    else -> Unit
}
