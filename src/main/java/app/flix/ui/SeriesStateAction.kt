/*
 * Long-press handler for a series card: each invocation sets the menu state to true, so
 * composables reading that state recompose and show the menu.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState

/** A series card's long press (kinds 2: a grid line's card, 3: a row's card): opens the card's menu through [menuState]. */
class SeriesStateAction(
    private val series: SeriesFolder,
    private val menuState: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        menuState.value = true
    }
}
