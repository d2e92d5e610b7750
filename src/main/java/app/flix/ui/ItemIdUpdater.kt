/*
 * Routes the argument by kind: kind 0 expects a FocusState, kind 1 a CatalogItem, and any other
 * kind a Channel. The state is written before the callback runs, so the callback sees the new
 * value, and an argument of the wrong type throws ClassCastException.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.domain.model.Channel

/** Stores the focus flag, item id or channel id in [stateTarget] and then calls [callback]. */
internal class ItemIdUpdater(private val callback: (Any?) -> Unit, private val stateTarget: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 hands the callback the Boolean flag, not the FocusState.
            0 -> { val p = p1 as FocusState; stateTarget.value = p.isFocused; callback(p.isFocused) }
            1 -> { val toggled = p1 as CatalogItem; stateTarget.value = toggled.id; callback(toggled) }
            else -> { val ch = p1 as Channel; stateTarget.value = ch.id; callback(ch)
            }
        }
    }
}
