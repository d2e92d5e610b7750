/*
 * Callable that writes one fixed value into a shared nullable Boolean state, picked by the integer
 * flag given at construction. Invoking it runs update(), whose when maps each flag from 0 to 28 to
 * true, false, null, or the negation of the current value, and sends any other flag to null. The
 * flag never changes after construction, so each instance always performs the same kind of write.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.Unit as ChannelListVersion

class FlagSetter(private val state: MutableState<Boolean?>, private val flag: Int) :
    () -> Unit {
    /**
     * Lets the instance be passed wherever a () -> Unit callback is expected; all the work happens
     * in update().
     */
    override fun invoke() {
        update()
    }

    /**
     * Every branch assigns state.value exactly once; for example flag 3 sets true, flag 9 sets
     * false and flag 16 sets null.
     */
    fun update() {
        when (flag) {
            0 -> state.value = false
            1 -> state.value = true
            2 -> state.value = true
            3 -> state.value = true
            4 -> state.value = false
            5 -> state.value = true
            6 -> state.value = true
            7 -> state.value = false
            8 -> state.value = true
            9 -> state.value = false
            10 -> state.value = true
            11 -> state.value = false
            12 -> {
                ChannelListVersion
                state.value = true
            }

            13 -> {
                ChannelListVersion
                state.value = false
            }

            14 -> {
                ChannelListVersion
                // Negation needs a non-null current value: the cast to Boolean throws if the state
                // holds null, such as after flag 15 has run.
                state.value = !(state.value as Boolean)!!
            }

            15 -> {
                ChannelListVersion
                state.value = null
            }

            16 -> {
                ChannelListVersion
                state.value = null
            }

            17 -> {
                ChannelListVersion
                state.value = null
            }

            18 -> {
                ChannelListVersion
                state.value = null
            }

            19 -> {
                ChannelListVersion
                state.value = true
            }

            20 -> {
                ChannelListVersion
                state.value = true
            }

            21 -> {
                ChannelListVersion
                state.value = false
            }

            22 -> {
                ChannelListVersion
                state.value = null
            }

            23 -> {
                ChannelListVersion
                state.value = null
            }

            24 -> {
                ChannelListVersion
                state.value = null
            }

            25 -> {
                ChannelListVersion
                state.value = null
            }

            26 -> {
                ChannelListVersion
                state.value = null
            }

            27 -> {
                ChannelListVersion
                state.value = null
            }

            28 -> {
                ChannelListVersion
                state.value = true
            }

            else -> {
                // Flags outside 0 to 28, including negative ones, clear the state to null.
                ChannelListVersion
                state.value = null
            }
        }
    }
}
