/*
 * A zero-argument callback that writes a fixed value into a shared MutableState, so one class can
 * serve many setting, clearing and toggling actions.
 */
package app.download.ui

import androidx.compose.runtime.MutableState

// The id picks which value this callback writes into the state.
class StateUpdater(@JvmField val state: MutableState<Any?>, @JvmField val id: Int) : () -> Unit {

    override fun invoke() {
        // Ids 2, 23 and 25 write false, 20 and 24 write true, and any id below 0 or above 28 falls
        // through to true.
        when (id) {
            0 -> state.value = null
            1 -> state.value = null
            2 -> state.value = false
            3 -> state.value = null
            4 -> state.value = null
            5 -> state.value = null
            6 -> state.value = null
            7 -> state.value = null
            8 -> state.value = null
            9 -> state.value = null
            // A toggle needs the state to already hold a non-null Boolean, or the cast throws.
            10 -> state.value = !(state.value as Boolean)
            11 -> state.value = null
            12 -> state.value = null
            13 -> state.value = null
            14 -> state.value = null
            15 -> state.value = null
            16 -> state.value = null
            17 -> state.value = null
            18 -> state.value = null
            19 -> state.value = null
            20 -> state.value = true
            21 -> state.value = null
            22 -> state.value = null
            23 -> state.value = false
            24 -> state.value = true
            25 -> state.value = false
            26 -> state.value = !(state.value as Boolean)
            27 -> state.value = null
            28 -> state.value = null
            else -> state.value = true
        }
    }
}
