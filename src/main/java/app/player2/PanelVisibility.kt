/*
 * Writes panel visibility flags to Compose states, casting star-typed states to Boolean without a
 * check.
 */
package app.player2

import androidx.compose.runtime.MutableState

/** Shows or hides a panel by writing its Boolean state. */
fun setPanelVisible(state: MutableState<Boolean>, visible: Boolean) {
    // Any composable that reads this state recomposes.
    state.value = visible
}

/** Same as [setPanelVisible], on a state whose Boolean type the caller does not carry. */
@Suppress("UNCHECKED_CAST")
fun MutableState<*>.setVisible(visible: Boolean) = setPanelVisible(this as MutableState<Boolean>, visible)
