/*
 * Writes a fixed value into a shared MutableState chosen by selector: 0 toggles a Boolean, and the
 * other codes set true, false, null or a ContentKind. Unlisted codes, such as 7 to 14, also set
 * null.
 */
package app.profiles

import androidx.compose.runtime.MutableState
import app.model.ContentKind as ChannelSource

class StateUpdateAction(private val state : MutableState<Any?>, private val selector : Int) : () -> Unit {
    override fun invoke() {
        when(selector) {
            0 -> {
                val localState = state
                // The state must hold a Boolean here; a null or any other type makes the cast
                // throw.
                localState.value = !(localState.value as Boolean)
                return
            }
            1,2,3,4, -> state.value = null
            5, 26, 28,15 -> state.value = true
            6, 16, 17, 27 -> state.value = false
            18 -> state.value = ChannelSource.LIVE_TV
            19 -> state.value = ChannelSource.FLIX_MOVIES
            20 -> state.value = ChannelSource.FLIX_SERIES
            else -> state.value = null
        }
    }
}
