/*
 * Writes a stored channel into a Compose state when invoked: modes 0 to 3 store the Channel
 * itself, and any other mode stores only its id.
 */
package app.ui.home

import androidx.compose.runtime.MutableState
import com.brivetor.streamla.domain.model.Channel

class ChannelSelectAction(private val channel: Channel, private val state: MutableState<*>, private val mode: Int) : Function0<Unit> {
    override fun invoke() {
        // The casts are unchecked because of type erasure, so the caller must pass a state whose
        // readers expect a Channel or an id for the chosen mode.
        when (mode) {
            0 -> {
                (state as MutableState<Any?>).value = channel
            }
            1 -> {
                (state as MutableState<Any?>).value = channel
            }
            2 -> {
                (state as MutableState<Any?>).value = channel
            }
            3 -> {
                (state as MutableState<Any?>).value = channel
            }
            else -> {
                (state as MutableState<Any?>).value = channel.id
            }
        }
    }
}
