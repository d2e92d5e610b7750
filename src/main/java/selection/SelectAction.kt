/*
 * Running it any number of times leaves the same number selected, since it only assigns value and
 * never toggles.
 */
package selection

import androidx.compose.runtime.MutableState

/** A number chip's actions: both kinds (0 the click, 1 the select key) make [value] the selected one. */
@Suppress("UNCHECKED_CAST")
class SelectAction(private val value: Int, private val selected: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (selected as MutableState<Any?>).value = value
    }
}
