/*
 * Holds a remembered action and state for a two-argument click. Invoking it first sets the state
 * to true, then calls the action with the same two arguments.
 */
package app.ui5

import androidx.compose.runtime.MutableState

/** Click actions the screens remember; [kind] picks what runs with the captured values. */
class S_2(private val action: Any?, private val kind: Int, private val state: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(id: Any?, position: Any?) {
        when (kind) {
            // Detail screen play: marks playback as started, then hands id and position on.
            else -> {
                (state as MutableState<Any?>).value = true
                (action as (Any?, Any?) -> Any?).invoke(id, position)
            }
        }
    }
}
