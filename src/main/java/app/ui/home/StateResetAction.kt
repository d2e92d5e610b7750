/*
 * Resets or sets one Compose state chosen by the caller, with the mode picking the value to write.
 * Most modes write null, and several write true or false. Modes 23, 24, 26 and 28 call the
 * setVisible extension from app.player2 instead of assigning directly.
 */
package app.ui.home

import androidx.compose.runtime.MutableState
import app.player2.setVisible

class StateResetAction(private val state: MutableState<*>, private val mode: Int) : Function0<Unit> {
    override fun invoke() {
        // Modes 0–5, 7–12, 15 and 16 write null, so those states must accept a nullable value.
        when (mode) {
            0 -> {
                (state as MutableState<Any?>).value = null
            }
            1 -> {
                (state as MutableState<Any?>).value = null
            }
            2 -> {
                (state as MutableState<Any?>).value = null
            }
            3 -> {
                (state as MutableState<Any?>).value = null
            }
            4 -> {
                (state as MutableState<Any?>).value = null
            }
            5 -> {
                (state as MutableState<Any?>).value = null
            }
            // The Boolean casts are unchecked under erasure, so the state passed for a true or
            // false mode must be one whose readers expect a Boolean. Modes 6, 20, 25 and 27 write
            // true.
            6 -> {
                (state as MutableState<Boolean?>).value = true
            }
            7 -> {
                (state as MutableState<Any?>).value = null
            }
            8 -> {
                (state as MutableState<Any?>).value = null
            }
            9 -> {
                (state as MutableState<Any?>).value = null
            }
            10 -> {
                (state as MutableState<Any?>).value = null
            }
            11 -> {
                (state as MutableState<Any?>).value = null
            }
            12 -> {
                (state as MutableState<Any?>).value = null
            }
            // Modes 13, 14, 17–19, 21 and 22 write false, as does any unlisted mode, including
            // negative ones.
            13 -> {
                (state as MutableState<Boolean?>).value = false
            }
            14 -> {
                (state as MutableState<Boolean?>).value = false
            }
            15 -> {
                (state as MutableState<Any?>).value = null
            }
            16 -> {
                (state as MutableState<Any?>).value = null
            }
            17 -> {
                (state as MutableState<Boolean?>).value = false
            }
            18 -> {
                (state as MutableState<Boolean?>).value = false
            }
            19 -> {
                (state as MutableState<Boolean?>).value = false
            }
            20 -> {
                (state as MutableState<Boolean?>).value = true
            }
            21 -> {
                (state as MutableState<Boolean?>).value = false
            }
            22 -> {
                (state as MutableState<Boolean?>).value = false
            }
            // Modes 23 and 24 pass false to setVisible and modes 26 and 28 pass true, leaving how
            // the state changes to that extension.
            23 -> {
                state.setVisible(false)
            }
            24 -> {
                state.setVisible(false)
            }
            25 -> {
                (state as MutableState<Boolean?>).value = true
            }
            26 -> {
                state.setVisible(true)
            }
            27 -> {
                (state as MutableState<Boolean?>).value = true
            }
            28 -> {
                state.setVisible(true)
            }
            else -> {
                (state as MutableState<Boolean?>).value = false
            }
        }
    }
}
