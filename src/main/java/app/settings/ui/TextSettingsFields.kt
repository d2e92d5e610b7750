/*
 * Composable lambda object that turns a dialog kind into a SettingsTextFields call. Kinds 0 and 2
 * pass their own kind with no-op callbacks. Every other kind passes 1 with a dismiss callback and
 * the Cancel content. Kind 5 dismisses by nulling the state, and the rest by setting it false.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * A settings dialog's field or Cancel button, chosen by [kind]: 0 the playlist name field, 2 the
 * guide link field (both edit [state]); 1, 3 and 4 close the dialog whose open flag is [state],
 * and 5 closes the delete dialog by clearing the playlist in [state].
 */
class TextSettingsFields(private val state: MutableState<*>, private val kind: Int) : @Composable () -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (kind) {
            0, 2 -> SettingsTextFields(kind, state as MutableState<String>, {}, {})
            5 -> SettingsTextFields(1, state as MutableState<String>, { (state as MutableState<Any?>).value = null },
                dialogButtonContentCancel)
            else -> SettingsTextFields(1, state as MutableState<String>, { (state as MutableState<Boolean>).value = false },
                dialogButtonContentCancel)
        }
    }
}
