/*
 * A MutableState<Boolean?> that starts as true and calls onDismiss every time it is set to false
 * or null. Setting it to true again does not call onDismiss, and writes through component2 run the
 * same setter.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState

/**
 * A menu's open state as the first commit's entries reset it (`DismissMenuAction`): set to false
 * or null it closes the menu through [onDismiss] at once, so the entry's order of close and action holds.
 */
internal class MenuOpenState(private val onDismiss: () -> Unit) : MutableState<Boolean?> {
    override var value: Boolean? = true
        set(value) {
            field = value
            if (value != true) onDismiss()
        }

    override fun component1(): Boolean? = value

    override fun component2(): (Boolean?) -> Unit = { value = it }
}
